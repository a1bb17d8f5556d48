package com.tallanex.kaola.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Actions of services: location, sharing, app update. */
final class ServiceActions {
    private ServiceActions() {
    }

    static void register(Backend b) {
        // the package a version answer names (downUrl = {server}download/{file}): a zip holding the
        // version it is, built from the version record
        b.on("download/*", r -> {
            JsonObject version = b.store.find("versions", "file", r.action);
            if (version == null) {
                Backend.Reply missing = new Backend.Reply("text/plain", new byte[0]);
                missing.status = 404;
                return missing;
            }
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((version.get("versionNo").getAsString() + " " + version.get("versionId").getAsString())
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new Backend.Reply("application/vnd.android.package-archive", apk.toByteArray());
        });
    }
}
