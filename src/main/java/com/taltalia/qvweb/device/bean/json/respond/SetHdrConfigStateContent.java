/*
 * Carries one integer state as a public field, with no accessors.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class SetHdrConfigStateContent {

    public int state;

}
