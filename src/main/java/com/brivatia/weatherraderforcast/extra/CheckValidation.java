package com.brivatia.weatherraderforcast.extra;

public class CheckValidation {

    public static boolean isValidText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
