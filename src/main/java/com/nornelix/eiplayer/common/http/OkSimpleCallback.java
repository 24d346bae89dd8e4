/*
 * Declares a public class that has no fields or methods.
 */
package com.nornelix.eiplayer.common.http;

public class OkSimpleCallback {
}
