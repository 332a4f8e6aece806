package com.dravadex.ZcomReader.base.api;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class TodayPushMarker {
}
