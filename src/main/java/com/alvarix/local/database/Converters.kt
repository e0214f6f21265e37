/*
 * Declares three converter classes, none of which has members.
 */
package com.alvarix.local.database

class AddonListConverter

class StringListConverter

class WrappedListConverter
