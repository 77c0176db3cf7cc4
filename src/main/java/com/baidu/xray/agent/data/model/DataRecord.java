package com.baidu.xray.agent.data.model;

import org.json.JSONArray;

/**
 * Common contract for the agent's records: a positional JSON array for upload and a readable log
 * line.
 */
public interface DataRecord {

    /**
     * Convert current model into a json array.
     *
     * @return the converted json array
     */
    JSONArray toJsonArray();

    /**
     * Convert current model to a log string.
     *
     * @return Log string
     */
    String toLogString();
}
