/*
 * Parses a UTF-8 asset of key=value lines into a map once, in the constructor, so later reads are
 * plain map lookups. Whole lines, keys and values are all trimmed, and a later line with the same
 * key replaces the earlier value.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 assets 下 key=value 格式的配置文件；空行和 # 或 ; 开头的行跳过
 */
public class IniReader {

    private final Map<String, String> values = new HashMap<String, String>();

    public IniReader(Context context, String assetName) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int index = line.indexOf('=');
                // index <= 0 skips empty lines and lines without '=' (-1) as well as lines that
                // start with '=' (empty key); only the first '=' splits, so "a = b=c" gives key
                // "a" and value "b=c".
                if (line.startsWith("#") || line.startsWith(";") || index <= 0) {
                    continue;
                }
                values.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
        } finally {
            reader.close();
        }
    }

    /** 没有该 key 时返回 null */
    public String getValue(String key) {
        return values.get(key);
    }

    /**
     * Returns the internal map itself, so changes made through it show in later getValue calls.
     */
    public Map<String, String> getValues() {
        return values;
    }
}
