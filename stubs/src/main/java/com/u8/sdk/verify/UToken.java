/*
 * Stand-in for the U8 channel SDK's sign-in token: an empty type.
 */
package com.u8.sdk.verify;

public class UToken {
}
