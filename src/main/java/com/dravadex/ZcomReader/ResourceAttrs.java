/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.dravadex.ZcomReader;

public final class ResourceAttrs {
	
}
