/*
 * Subclasses the agoo MeizuPushReceiver without adding or overriding any members.
 */
package com.ixnorel.academy.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
