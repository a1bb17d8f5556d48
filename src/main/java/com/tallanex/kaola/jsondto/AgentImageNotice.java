package com.tallanex.kaola.jsondto;

import java.io.Serializable;

/**
 * Serializable class with no fields or methods of its own.
 */
public class AgentImageNotice implements Serializable {

}
