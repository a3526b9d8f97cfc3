/*
 * Static checks on form input: a name needs a non-blank character, and an e-mail must match
 * Android's address pattern.
 */
package org.pelrolor.monster.widgets.free.values;

import android.util.Patterns;

/**
 * Checks the user's input on the newspaper form
 * 
 */
public class Validator {

	/**
	 * @return false for an empty or blank name
	 */
	public static boolean validateName(String name) {
		return name.trim().length() > 0;
	}

	/**
	 * @return true only for a plain address, name@domain.tld
	 */
	public static boolean validateEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
