package com.lanrevan.data;

import java.text.MessageFormat;

/**
 * SDK提示语
 */
public class MessageTable {

	public static String getMessage(byte id, Object... args) {
		String message;
		switch (id) {
			case 3:
				message = "phone number";
				break;
			case 6:
				message = "Loading...";
				break;
			case 11:
				message = "SMS sent, waiting for the payment result...";
				break;
			case 15:
				message = "Payment failed";
				break;
			case 18:
				message = "Payment successful";
				break;
			case 20:
				message = "Page load timed out, please try again";
				break;
			case 25:
				message = "Payment is being processed";
				break;
			case 29:
				message = "No order to pay";
				break;
			case 30:
				message = "http request error: {0}";
				break;
			case 35:
				message = "The price can not be empty";
				break;
			case 45:
				message = "Query payment result failed";
				break;
			case 48:
				message = "Confirm the payment?";
				break;
			default:
				message = "";
				break;
		}
		return args.length == 0 ? message : MessageFormat.format(message, args);
	}
}
