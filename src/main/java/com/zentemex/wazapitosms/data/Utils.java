package com.zentemex.wazapitosms.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {
	
	private static String[] errorCodes = {"Escribe tu nombre y apellido verdadero para enviar el mensaje",
		"Error en tu firma Escribe tu nombre y apellido verdadero para enviar el mensaje",
		"Error en tu mensaje : WazapitoSMS no acepta mensajes de cobro, crimen o con insultos.",
		"Lo siento :( No puedo enviar mensajes a ese numero.",
		"Escribe el numero correctamente",
		"Demasiados mensajes por hora desde tu dispositivo.",
		"Demasiados mensajes por hora a este numero.",
		"Ok",
		"Error al enviar el mensaje. Intentalo mas tarde",
		"Error al enviar el mensaje. Revise el numero.",
		"Olvido escribir su mensaje."};
	
	/**
	 * position is 1-based: 1 returns the first message and 8 returns "Ok". A value of 0 or above
	 * 11 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getSmsError(int position) {
		return errorCodes[position -1];
	}
	
	/**
	 * Current time as "MM/dd/yy HH:mm" in the default locale. This format is what gets stored in
	 * the sent columns.
	 */
	public static String getDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	/* Metodo para estandarizar numero de telefono
	 * @param String phone
	 * @return String phone
	 */
	public static String formatPhone(String phone) {
		String number = null;
		if (phone == null) {
			return number;
		}
		// Example: "+503 7123-4567" becomes "+50371234567", then "71234567", and the result is
		// "50371234567".
		phone = phone.replace("-", "").replace(" ", "");//=> #### ####
		if (phone.startsWith("+503")) {
	        phone = phone.replace("+503", "");
		}
		if (phone.startsWith("503")) {
	        phone = phone.replaceFirst("503", "");
		}
		// Numbers starting with 6 are accepted only when they have 8 digits, and numbers starting
		// with 7 when they have at least 8 digits and nothing else. Anything else returns null.
		if ((phone.startsWith("7") || (phone.startsWith("6") && phone.length() == 8)) && Pattern.matches("[0-9]+", phone) && phone.length() > 7) {
			number = "503" + phone;
		}
		return number;
	}
	
	/* Metodo para regresar la red a partir del telefono
	 * @param String phone
	 * @return int red
	 */
	public static int getRed(String phone){
		// strip only the leading country code
		phone = phone.startsWith("503") ? phone.substring(3) : phone;
		// A non-numeric phone throws NumberFormatException, and a null phone throws
		// NullPointerException.
		double p = Double.valueOf(phone);
		// The ranges are checked in order Tigo, Claro, Digicel, and the first match wins. Example:
		// "50372123456" becomes 72123456, which falls in 72000000–72999999 and gives RED_TIGO.
		if( (p >= 70701000 && p <= 70701999 ) || (p >= 74700000 && p <= 74999999 ) || (p >= 60000000 && p <= 60999999 ) || (p >= 72000000 && p <= 72999999 ) || (p >= 75000000 && p <= 75999999 ) || (p >= 76700000 && p <= 76799999 ) || (p >= 76800000 && p <= 76859999 ) || (p >= 76860000 && p <= 76864999 ) || (p >= 77200000 && p <= 77399999 ) || (p >= 77850000 && p <= 77899999 ) || (p >= 77950000 && p <= 77999999 ) || (p >= 78700000 && p <= 79499999 ) ){
			return MyDataHelper.RED_TIGO;
	
		} else if((p >= 70000000 && p <= 70699999 ) || (p >= 70700000 && p <= 70700999 ) || (p >= 70705000 && p <= 70705999 ) || (p >= 70709000 && p <= 70709999 ) || (p >= 70710000 && p <= 70710999 ) || (p >= 70800000 && p <= 70999999 ) || (p >= 76000000 && p <= 76699999 ) || (p >= 76870000 && p <= 76909999 ) || (p >= 77400000 && p <= 77599999 ) || (p >= 78025000 && p <= 78025999 ) || (p >= 78030000 && p <= 78039999 ) || (p >= 78050000 && p <= 78099999 ) || (p >= 78500000 && p <= 78699999 ) || (p >= 79500000 && p <= 79699999 ) || (p >= 79850000 && p <= 79899999 ) || (p >= 78400000 && p <= 78449999 ) ){
			return MyDataHelper.RED_CLARO;
		} else if((p >= 62000000 && p <= 62999999 ) || (p >= 73000000 && p <= 74499999 ) || (p >= 74600000 && p <= 74699999 ) || (p >= 76950000 && p <= 76989999 ) || (p >= 77600000 && p <= 77790999 ) || (p >= 78010000 && p <= 78019999 ) || (p >= 78020000 && p <= 78024999 ) || (p >= 79700000 && p <= 79799999 )){
			return MyDataHelper.RED_DIGICEL;
		} else {
			// 0 means the number fits none of the ranges.
			return 0;
		}
	}
	
	/* Metodo para dar formato MM/dd HH:mm a una fecha yyyy-MM-dd HH:mm:ss
	 * @param String date
	 * @return String fecha
	 */
	public static String getFormattedDate(String date) throws ParseException {
		// Throws ParseException unless the input matches yyyy-MM-dd HH:mm:ss. The year and seconds
		// are dropped from the output.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date dateObj = dateFormat.parse(date);
        SimpleDateFormat postFormater = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        return postFormater.format(dateObj);
	}
	
}
