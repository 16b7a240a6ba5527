/*
 * Declares an empty class Share that has no members or behavior.
 */
package com.facebook.share

class Share
