/*
 * Maps a MessageType to its localized text by reading the matching string resource through the
 * given Context.
 */
package com.Valronor.myshatel.utility.tools;

import android.content.Context;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.utility.enumtype.MessageType;

class Message {
	
	public static String getMessage(Context ctx, MessageType textMessage) {
		// Stays empty for a type with no case below, since the switch has no default branch; a
		// null type throws NullPointerException at the switch.
		String message = "";
		
		switch (textMessage) {
		case FAILED_AUTHENTICATE:
			message = ctx.getString(R.string.failed_authenticate);
			break;
		case NO_INTERNET:
			message = ctx.getString(R.string.no_internet);
			break;
		case TIMEOUT:
			message = ctx.getString(R.string.time_out);
			break;
		case INVALID_INPUT:
			message = ctx.getString(R.string.input_invalid);
			break; 
		case USER_EXIST:
			message =ctx.getString(R.string.user_exist);
			break;
		case EMPTY_USER_PASS:
			message =ctx.getString(R.string.plz_add_both_username_and_password);
			break;
		case NO_DATE:
			message =ctx.getString(R.string.alert_no_date);
			break;
		case PROBLEM_CONNECTION:
			message =ctx.getString(R.string.problem_connection);
			break;
		}
	
		return message;
	}
	

}
