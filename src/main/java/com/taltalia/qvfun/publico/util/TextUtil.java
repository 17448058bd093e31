package com.taltalia.qvfun.publico.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * The format rules of what the user types: account names, passwords, e-mail addresses, phone
 * numbers and device verification codes. Lengths are checked by the callers.
 */
public class TextUtil {
    private static final Pattern LETTER_AND_NUM = Pattern.compile("[A-Za-z0-9]+");
    private static final Pattern USERNAME = Pattern.compile("\\w+");
    private static final Pattern NUMBER = Pattern.compile("[0-9]+");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    /** Letters and digits only. */
    public static boolean checkPassword(String password) {
        return checkLetterAndNum(password);
    }

    /** Letters, digits and underscores only. */
    public static boolean checkUsername(String username) {
        return username != null && USERNAME.matcher(username).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** Digits only, as a phone number is typed without its country code. */
    public static boolean checkNumber(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }

    public static boolean checkLetterAndNum(String text) {
        return text != null && LETTER_AND_NUM.matcher(text).matches();
    }

    /**
     * Spaces typed or pasted into editText are dropped.
     */
    public static void setEditTextInputSpace(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        }});
    }
}
