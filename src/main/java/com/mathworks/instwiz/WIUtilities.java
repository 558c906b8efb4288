/*
 * Static text helpers; expands $NAME references from the current environment.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.SystemEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WIUtilities {
    /**
     * Matches a dollar sign and the word characters after it; in $HOME/x, group 1 is HOME.
     */
    private static final Pattern ENV_VAR = Pattern.compile("\\$(\\w+)");

    private WIUtilities() {}

    /**
     * Replaces each $NAME with the value of the environment variable NAME; an unset one is left.
     */
    public static String replaceEnvVarsWithValues(String text) {
        SystemEnvironment environment = new SystemEnvironment();
        Matcher matcher = ENV_VAR.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = environment.getVariable(matcher.group(1));
            // quoteReplacement keeps any $ or backslash in a value literal; an unset variable's
            // match is put back unchanged.
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
