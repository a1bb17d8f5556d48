/*
 * Empty Serializable class declaring no fields, so instances carry no data.
 */
package com.tallanex.kaola.jsondto;

import java.io.Serializable;

public class CommercialCollegeTitle implements Serializable {

}
