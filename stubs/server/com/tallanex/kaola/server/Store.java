package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's state, in memory: seeded from data/*.json beside it (one file per group of
 * actions; their top-level keys are merged), changed by the actions. SMS codes are "sent" by
 * printing them and kept until checked.
 */
public class Store {
    private static final String[] SEED = {"start", "partner", "merchant", "card", "pos", "pay", "bill", "shop",
            "terminal", "service"};

    public JsonObject data;
    private final Map<String, String> sms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long sequence = 1000;

    public Store() {
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        data = new JsonObject();
        sms.clear();
        for (String name : SEED) {
            InputStream in = Store.class.getResourceAsStream("data/" + name + ".json");
            if (in == null) {
                continue;
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    public synchronized JsonObject object(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** The first element of list(key) whose field equals value, or null. */
    public synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A new number for ids and order numbers. */
    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    /** "Sends" a 6-digit code to the phone: prints it and keeps it. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    public synchronized boolean checkSms(String phone, String code) {
        return code != null && code.equals(sms.get(phone));
    }
}
