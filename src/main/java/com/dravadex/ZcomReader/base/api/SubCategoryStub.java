/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.dravadex.ZcomReader.base.api;

public final class SubCategoryStub {
}
