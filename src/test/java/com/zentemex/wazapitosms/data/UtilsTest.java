/*
 * Plain JUnit tests, without the Robolectric runner, for Utils: phone normalising to an 11-digit
 * number with the 503 prefix, network lookup by number range, Spanish SMS error texts by code, and
 * date formatting.
 */
package com.zentemex.wazapitosms.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;

public class UtilsTest {

	@Test
	public void formatsSalvadoranNumbers() {
		// Spaces, dashes and a plus are stripped, and eight digits starting with 6 or 7 gain the
		// 503 prefix.
		assertEquals("50371234567", Utils.formatPhone("+503 7123-4567"));
		assertEquals("50361234567", Utils.formatPhone("6123 4567"));
		assertEquals("50371234567", Utils.formatPhone("50371234567"));
	}

	@Test
	public void rejectsOtherNumbersAndNull() {
		assertNull(Utils.formatPhone(null));
		// A number starting with 2, one with too few digits, or one with a letter gives null.
		assertNull(Utils.formatPhone("2222-3333"));
		assertNull(Utils.formatPhone("612345"));
		assertNull(Utils.formatPhone("7123-456x"));
		assertNull(Utils.formatPhone("712"));
	}

	@Test
	public void findsNetworkFromRange() {
		assertEquals(MyDataHelper.RED_TIGO, Utils.getRed("50372123456"));
		// Without the prefix, 70000001 still maps to Claro, while 22000000 matches no range and
		// gives 0.
		assertEquals(MyDataHelper.RED_CLARO, Utils.getRed("70000001"));
		assertEquals(MyDataHelper.RED_DIGICEL, Utils.getRed("50362000000"));
		assertEquals(0, Utils.getRed("22000000"));
	}

	@Test
	public void givesSmsErrorTexts() {
		assertEquals("Escribe tu nombre y apellido verdadero para enviar el mensaje", Utils.getSmsError(1));
		assertEquals("Ok", Utils.getSmsError(8));
		assertEquals("Olvido escribir su mensaje.", Utils.getSmsError(11));
	}

	@Test
	public void formatsDates() throws ParseException {
		assertTrue(Utils.getDate().matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
		// Input must be year-month-day with seconds; the output keeps month/day and hours:minutes,
		// dropping the year and seconds.
		assertEquals("12/16 18:05", Utils.getFormattedDate("2026-12-16 18:05:09"));
	}

	@Test(expected = ParseException.class)
	public void rejectsOtherDateInput() throws ParseException {
		// Day-first input with slashes does not fit the expected pattern and throws
		// ParseException.
		Utils.getFormattedDate("16/12/2026");
	}
}
