/*
 * Reads values in sequence from one trimmed string through a shared position: flags, numbers,
 * lengths with units, quoted strings and tokens. Each parse starts at pos and advances it only
 * past what it accepts. A failure returns null or NaN and mostly leaves pos in place, so another
 * parse can be tried at the same spot. Numbers go through floatParser, whose end field gives the
 * new position.
 */
package app.parse;

import java.util.Locale;

/**
 * Represents a string plus a current position (index into the string).
 * Includes methods for extracting different data types from the string
 * and updating the position.
 */
public class ValueScanner {

   public final String  text;
   public int           pos         = 0;
   public final int     length;
   public final FloatParser floatParser = new FloatParser();

   public ValueScanner(String text) {
      super();
      // After trimming, length and every bounds check refer to the trimmed text, not the argument.
      this.text = text.trim();
      this.length = this.text.length();
   }

   // Lookahead

   public static boolean isWhitespace(int ch) {
      return (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t');
   }

   public final int nextChar() {
      // For "ab" at pos 0 this returns 'b' with pos 1, then -1 with pos 2; once pos equals length
      // it no longer moves.
      if (pos == length) return -1;
      pos++;
      if (pos < length)
         return text.charAt(pos);
      else
         return -1;
   }

   // Skip whitespace/comma and try to parse a '0' or '1' flag
   public final Boolean parseBoolean(Object ignored) {
      // A null argument returns null without consuming anything; any other value is not looked at.
      if (ignored == null) return null;
      skipComma();
      if (pos == length) return null;
      char ch = text.charAt(pos);
      // Only '0' or '1' is consumed; any other character yields null with just the separator
      // consumed.
      if (ch == '0' || ch == '1') {
         pos++;
         return (ch == '1');
      }
      return null;
   }

   // Skip whitespace/comma and try to parse a number
   public final float parseOptionalFloat(float val) {
      if (Float.isNaN(val)) return Float.NaN;
      skipComma();
      return parseFloat();
   }

   public final boolean consumeChar(char ch) {
      boolean found = (pos < length && text.charAt(pos) == ch);
      if (found) pos++;
      return found;
   }

   public final boolean consumeString(String str) {
      int len = str.length();
      // Bounds are checked first so substring never runs past the end.
      boolean found = (pos <= length - len && text.substring(pos, pos + len).equals(str));
      if (found) pos += len;
      return found;
   }

   public final boolean isAtEnd() {
      return (pos == length);
   }

   // Takes single character and advances pos.
   public final Integer readChar() {
      if (pos == length) return null;
      pos++;
      return (int) text.charAt(pos - 1);
   }

   // Parses a number at the current position and moves pos past it on success.
   public final float parseFloat() {
      int start = pos;
      float result = floatParser.parse(text, start, length);
      // A NaN result means no number was found, and pos is left where it was.
      if (!Float.isNaN(result)) pos = floatParser.end;
      return result;
   }

   public final Measurements.Length parseLength() {
      float scalar = parseFloat();
      if (Float.isNaN(scalar)) {
         return null;
      }
      Measurements.Unit unit = parseUnit();
      // A number with no recognised unit, such as "12", becomes a length of 12 px.
      if (unit == null) {
         return new Measurements.Length(scalar, Measurements.Unit.px);
      } else {
         return new Measurements.Length(scalar, unit);
      }
   }

   public final String parseQuoted() {
      if (isAtEnd()) return null;
      int        start = pos;
      char       firstChar = text.charAt(start);
      if (firstChar != '\'' && firstChar != '\"') return null;
      // The scan looks for the same quote character that opened, so "it's" inside double quotes
      // stays intact.
      int        ch = nextChar();
      while (ch != -1 && ch != firstChar) {
         ch = nextChar();
      }
      // An unterminated quote restores pos to the opening quote and returns null.
      if (ch == -1) {
         pos = start;
         return null;
      }
      pos++;
      // For 'ab' at pos 0 the loop stops at pos 3, pos becomes 4 and the result is ab without the
      // quotes.
      return text.substring(start + 1, pos - 1);
   }

   /*
    * Get the next token, delimited by whitespace
    */
   public final String parseToken() {
      return parseUntil(' ', false);
   }

   /*
    * Get the next token, delimited by a given character
    */
   public final String parseUntil(char terminator, boolean includeWhitespace) {
      if (isAtEnd()) return null;
      char ch = text.charAt(pos);
      if (!includeWhitespace && isWhitespace(ch)) return null;
      if (ch == terminator) return null;
      int start = pos;
      int codePoint = nextChar();
      while (codePoint != -1 && codePoint != terminator) {
         if (!includeWhitespace && isWhitespace(codePoint)) {
            break;
         }
         codePoint = nextChar();
      }
      // The terminator or whitespace that stopped the scan is not consumed: "abc def" yields abc
      // with pos 3 on the space.
      return text.substring(start, pos);
   }

   public final Measurements.Unit parseUnit() {
      if (isAtEnd()) return null;
      if (text.charAt(pos) == '%') {
         pos++;
         return Measurements.Unit.percent;
      }
      if (pos > length - 2) return null;
      try {
         // Locale.US keeps lowercasing independent of the device language before the enum lookup;
         // an unknown name makes valueOf throw and pos stays put.
         String possUnit = text.substring(pos, pos+2).toLowerCase(Locale.US);
         Measurements.Unit   unit =  Measurements.Unit.valueOf(possUnit);
         pos += 2;
         return unit;
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

   // Skip whitespace/comma and try to parse a number
   public final float parseSeparatedFloat() {
      skipComma();
      int start = pos;
      float result = floatParser.parse(text, start, length);
      // Unlike parseFloat, the separator is already consumed even when no number follows.
      if (!Float.isNaN(result)) pos = floatParser.end;
      return result;
   }

   public final boolean skipComma() {
      // Whitespace is consumed even when no comma follows; at most one comma is taken, and true
      // means one was found.
      skipWhitespace();
      if (pos == length) return false;
      char ch = text.charAt(pos);
      if (ch != ',') return false;
      pos++;
      skipWhitespace();
      return true;
   }

   public final void skipWhitespace() {
      while (pos < length) {
         char ch = text.charAt(pos);
         if (!isWhitespace(ch)) return;
         pos++;
      }
   }

}
