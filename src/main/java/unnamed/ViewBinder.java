/*
 * matches needs the whole string to be 11 ASCII digits, so ten digits, spaces or null all fail.
 */
package unnamed;

/** Checks of what the user typed into a form. */
public class ViewBinder {

    /** A phone number is 11 digits. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("[0-9]{11}");
    }
}
