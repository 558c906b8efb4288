package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Each line that starts with INCREMENT is one entry; its KEY=value words give the license number
 * (SN) and the host it is for (HOSTID). A file that cannot be read has no entries.
 */
public class LicenseFileParserImpl implements LicenseFileParser {
    public Collection<LicenseInfo> parseLicenseFile(File file) {
        Collection<LicenseInfo> infos = new ArrayList<LicenseInfo>();
        try {
            // ISO-8859-1 maps every byte to a char, so no malformed input aborts the read.
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
                // Only lines starting at the first column count; an indented INCREMENT is skipped.
                if (line.startsWith("INCREMENT")) {
                    Map<String, String> values = new HashMap<String, String>();
                    for (String word : line.trim().split("\\s+")) {
                        int equals = word.indexOf('=');
                        // Skips words without '=' and words starting with it; a repeated key keeps
                        // its last value.
                        if (equals > 0) {
                            values.put(word.substring(0, equals), word.substring(equals + 1));
                        }
                    }
                    // An absent SN or HOSTID leaves that field null.
                    infos.add(new LicenseInfo(file, values.get("SN"), values.get("HOSTID")));
                }
            }
        } catch (IOException e) {
            // An unreadable file offers no license
        }
        return infos;
    }
}
