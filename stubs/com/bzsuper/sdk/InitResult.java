/*
 * Stand-in for the BzSDK channel SDK's InitResult: nothing in the project sets or reads it.
 */
package com.bzsuper.sdk;

public class InitResult {
}
