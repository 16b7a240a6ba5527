/*
 * Declares an empty class All that has no members or behavior.
 */
package com.facebook.all

class All
