/*
 * Declares a singleton object that has no members.
 */
package com.syvarix.power_system.utils

object NetworkUtil
