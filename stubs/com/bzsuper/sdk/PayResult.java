/*
 * Stand-in for the BzSDK channel SDK's PayResult: nothing in the project sets or reads it.
 */
package com.bzsuper.sdk;

public class PayResult {
}
