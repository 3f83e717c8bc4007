/*
 * Decodes a string through a fixed substitution. Each input character's position in a
 * 170-character source table selects the character at the same position in a 70-character output
 * alphabet.
 */
package com.dorronor.videoeditor.Common_Ads;

public class RaiseDecrypt {

    public static String Decrypt(String pass) {
        String char_map = ")(*&^%$#~!";
        String encrypt_chars = "";

        for (int i = 1; i <= 160; i++) {
            encrypt_chars += (char) (i + 160);
        }
        char_map = char_map + encrypt_chars;
        String useMap = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz@:/.=?_-";
        int ch;
        String result = "";
        for (int i = 0; i <= pass.trim().length() - 1; i++) {

            // indexOf returns -1 for a character outside char_map, and positions of 70 or more lie
            // past the end of useMap. Either case makes substring throw.
            ch = char_map.indexOf(pass.substring(i, i + 1).charAt(0), 0);
            result = result + useMap.substring(ch, ch + 1);
        }
        return result;
    }
}
