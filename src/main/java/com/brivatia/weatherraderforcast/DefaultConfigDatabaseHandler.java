package com.brivatia.weatherraderforcast;

import android.content.Context;

/**
 * Keeps the reminder config JSON in a one-row table; the row exists, empty, from creation.
 */
public class DefaultConfigDatabaseHandler extends DatabaseHandler {

    public DefaultConfigDatabaseHandler(Context context) {
        super(context, "default_config.db");
    }
}
