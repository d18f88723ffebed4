/*
 * Turns a subtitle file on disk into a list of timed SubtitleCue entries, choosing SRT, VTT or
 * ASS/SSA parsing from the file extension. Each format parser opens the file with the charset from
 * detectCharset and walks it line by line. It converts timestamps to milliseconds with a regex and
 * a per-format time helper. It keeps only cues whose end is after their start and whose text is
 * non-empty. The file-level parsers log errors instead of throwing and return a possibly empty
 * list. The time helpers signal failure with -1, which the callers' range checks then reject.
 */
package subtitle2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.Logger2;
import model.SubtitleCue;

/**
 * 字幕解析器，支持 SRT、VTT、ASS/SSA 格式
 */
public final class SubtitleParser {

    public static final Logger2 LOG = new Logger2("SubtitleParser");

    // SRT 格式: 00:00:01,000 --> 00:00:04,000
    public static final Pattern SRT_TIME_PATTERN = Pattern.compile(
        "(\\d{2}):(\\d{2}):(\\d{2}),(\\d{3})\\s*-->\\s*(\\d{2}):(\\d{2}):(\\d{2}),(\\d{3})"
    );

    // VTT 格式: 00:00:01.000 --> 00:00:04.000
    public static final Pattern VTT_TIME_PATTERN = Pattern.compile(
        "(\\d{2}):(\\d{2}):(\\d{2})\\.(\\d{3})\\s*-->\\s*(\\d{2}):(\\d{2}):(\\d{2})\\.(\\d{3})"
    );

    // ASS/SSA 时间格式: 0:00:01.00
    public static final Pattern ASS_TIME_PATTERN = Pattern.compile(
        "(\\d+):(\\d{2}):(\\d{2})\\.(\\d{2})"
    );

    // ASS/SSA Dialogue 行: Dialogue: 0,0:00:01.00,0:00:04.00,Default,,0,0,0,,文本内容
    private static final Pattern ASS_DIALOGUE_PATTERN = Pattern.compile(
        "Dialogue:\\s*[^,]*,\\s*([^,]+),\\s*([^,]+),\\s*[^,]*,\\s*[^,]*,\\s*[^,]*,\\s*[^,]*,\\s*[^,]*,\\s*[^,]*,\\s*(.*)"
    );

    /**
     * 检测文件字符编码
     *
     * @param file 字幕文件
     * @return UTF-8，文件读取失败时返回系统默认编码
     */
    public static Charset detectCharset(File file) {
        // Opens the file as UTF-8 and reads one line. InputStreamReader replaces malformed bytes
        // instead of throwing, so the fallback is reached when the file cannot be opened or read,
        // not when its bytes are invalid UTF-8.
        try {
            Charset charset = StandardCharsets.UTF_8;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), charset))) {
                // 尝试读取一行来验证文件可读
                reader.readLine();
            }
            return charset;
        } catch (Exception e) {
            // 读取失败时使用系统默认编码
            return Charset.defaultCharset();
        }
    }

    /**
     * 解析字幕文件
     *
     * @param filePath 字幕文件路径
     * @return 字幕列表，如果文件不存在或解析失败返回空列表
     */
    public static ArrayList<SubtitleCue> parseSubtitleFile(String filePath) {
        // The list comes back empty for a missing file, a directory, an unknown extension or a
        // parser exception. Callers can tell these apart only through the log.
        ArrayList<SubtitleCue> subtitles = new ArrayList<>();
        File file = new File(filePath);

        if (!file.exists() || !file.isFile()) {
            LOG.error("Subtitle file not exists: " + filePath, null);
            return subtitles;
        }

        // Matching is case-insensitive, so Movie.SRT is parsed as SRT. A name with no recognised
        // suffix, such as subs.txt, falls to the unsupported branch.
        String fileName = file.getName().toLowerCase();

        try {
            if (fileName.endsWith(".srt")) {
                LOG.info("Parsing SRT subtitle file: " + fileName);
                subtitles = parseSrtFile(file);
            } else if (fileName.endsWith(".vtt")) {
                LOG.info("Parsing VTT subtitle file: " + fileName);
                subtitles = parseVttFile(file);
            } else if (fileName.endsWith(".ass") || fileName.endsWith(".ssa")) {
                LOG.info("Parsing ASS/SSA subtitle file: " + fileName);
                subtitles = parseAssFile(file);
            } else {
                LOG.error("Unsupported subtitle format: " + fileName, null);
            }
        } catch (Exception e) {
            // The format parsers already catch Exception themselves, so this catch mostly covers
            // failures raised outside them.
            LOG.error("Exception while parsing subtitle file: " + filePath, e);
        }

        return subtitles;
    }

    /**
     * 解析 SRT 字幕文件
     *
     * @param file 字幕文件
     * @return 字幕列表
     */
    public static ArrayList<SubtitleCue> parseSrtFile(File file) {
        // Works as a small state machine. A time line opens a cue, the text lines after it are
        // joined with newlines, and a blank line or the end of the file closes it. Cue index lines
        // are ignored because they come while no cue is open.
        ArrayList<SubtitleCue> subtitles = new ArrayList<>();
        try {
            Charset charset = detectCharset(file);
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), charset))) {

                String line;
                long startTime = 0;
                long endTime = 0;
                StringBuilder textBuilder = new StringBuilder();
                boolean foundTimeRange = false;

                while ((line = reader.readLine()) != null) {
                    // Trimming makes whitespace-only lines count as blank separators.
                    line = line.trim();

                    // 跳过空行
                    if (line.isEmpty()) {
                        // A blank line with no pending text changes nothing, for example a blank
                        // line right after a time line. foundTimeRange stays set, so text on later
                        // lines still joins that cue.
                        if (foundTimeRange && textBuilder.length() > 0) {
                            // 完成一个字幕条目
                            SubtitleCue cue = new SubtitleCue(startTime, endTime, textBuilder.toString().trim());
                            subtitles.add(cue);
                            textBuilder.setLength(0);
                            foundTimeRange = false;
                        }
                        continue;
                    }

                    // 尝试匹配时间范围
                    Matcher timeMatcher = SRT_TIME_PATTERN.matcher(line);
                    // find() is unanchored, so a range with extra text around it still matches.
                    // Every line is tested as a range before it is treated as text.
                    if (timeMatcher.find()) {
                        // 找到时间范围
                        startTime = parseSrtTime(timeMatcher, true);
                        // Example: 01:02:03,456 gives 1*3600000 + 2*60000 + 3*1000 + 456 = 3723456
                        // ms.
                        endTime = parseSrtTime(timeMatcher, false);
                        // Zero-length or reversed ranges, such as start 5000 with end 5000, are
                        // rejected. Their text lines are then skipped until the next valid range.
                        if (startTime >= 0 && endTime >= 0 && endTime > startTime) {
                            foundTimeRange = true;
                            // A new time line discards any text collected since the last blank
                            // line. A cue therefore survives only if a blank line or the end of
                            // the file follows its text.
                            textBuilder.setLength(0);
                        } else {
                            LOG.error("Invalid SRT time range: " + line, null);
                            foundTimeRange = false;
                        }
                        continue;
                    }

                    // 其他行视为字幕文本
                    if (foundTimeRange) {
                        // Separators go between text lines only, never before the first one.
                        if (textBuilder.length() > 0) {
                            textBuilder.append("\n");
                        }
                        // 移除 HTML 标签（部分 SRT 文件可能包含）
                        String cleanText = line.replaceAll("<[^>]+>", "");
                        // 清理移除标签后可能留下的多余空格和样式标记
                        cleanText = cleanText != null && !cleanText.isEmpty() 
                            ? cleanText.replaceAll("\\{[^}]*\\}", "") // 移除可能的 ASS 样式标记
                                .trim()
                            : cleanText;
                        // Example: <i>{\an8}Hi</i> loses its tags first and its brace block
                        // second, leaving Hi. A line made only of markup still adds its newline
                        // separator, so it leaves an empty line inside the cue unless it is the
                        // first or last line.
                        textBuilder.append(cleanText);
                    }
                }

                // 处理最后一个字幕条目
                if (foundTimeRange && textBuilder.length() > 0) {
                    // Flushes the final cue when the file ends without a trailing blank line.
                    SubtitleCue cue = new SubtitleCue(startTime, endTime, textBuilder.toString().trim());
                    subtitles.add(cue);
                }
            }
        } catch (IOException e) {
            LOG.error("Failed to parse SRT file: " + file.getAbsolutePath(), e);
        } catch (Exception e) {
            LOG.error("Unexpected exception while parsing SRT file: " + file.getAbsolutePath(), e);
        }

        // An empty result is only logged, and the caller still receives the empty list.
        if (subtitles.isEmpty()) {
            LOG.error("SRT file parsed but no valid subtitle items found: " + file.getAbsolutePath(), null);
        } else {
            LOG.info("SRT file parsed successfully, found " + subtitles.size() + " subtitle items");
        }

        return subtitles;
    }

    /**
     * 解析 VTT 字幕文件
     *
     * @param file 字幕文件
     * @return 字幕列表
     */
    public static ArrayList<SubtitleCue> parseVttFile(File file) {
        // Same state machine as the SRT parser, with a header phase in front and a dot instead of
        // a comma before the milliseconds.
        ArrayList<SubtitleCue> subtitles = new ArrayList<>();
        try {
            Charset charset = detectCharset(file);
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), charset))) {

                String line;
                long startTime = 0;
                long endTime = 0;
                StringBuilder textBuilder = new StringBuilder();
                // Stays true until the first line containing -->, so the WEBVTT line, NOTE text
                // and anything else before the first cue are skipped.
                boolean isFirstLine = true;
                boolean foundTimeRange = false;

                while ((line = reader.readLine()) != null) {
                    line = line.trim();

                    // 跳过 WEBVTT 头，直到第一个包含时间范围的行
                    if (isFirstLine) {
                        // A WEBVTT or NOTE line is skipped here even if it also contains -->.
                        if (line.startsWith("WEBVTT") || line.isEmpty() || line.startsWith("NOTE") || !line.contains("-->")) {
                            continue;
                        }
                        // After the first cue, header rules no longer apply. Later NOTE blocks and
                        // cue identifiers are ignored only because no cue is open when they appear
                        // after a blank line.
                        isFirstLine = false;
                    }

                    // 空行结束一个字幕条目
                    if (line.isEmpty()) {
                        if (foundTimeRange && textBuilder.length() > 0) {
                            SubtitleCue cue = new SubtitleCue(startTime, endTime, textBuilder.toString().trim());
                            subtitles.add(cue);
                            textBuilder.setLength(0);
                            foundTimeRange = false;
                        }
                        continue;
                    }

                    // 尝试匹配时间范围
                    Matcher timeMatcher = VTT_TIME_PATTERN.matcher(line);
                    // Cue settings after the end time still match because find() is unanchored. A
                    // range written without hours, such as 00:01.000 --> 00:04.000, does not match
                    // and is handled as a text line.
                    if (timeMatcher.find()) {
                        // 找到时间范围
                        startTime = parseVttTime(timeMatcher, true);
                        endTime = parseVttTime(timeMatcher, false);
                        if (startTime >= 0 && endTime >= 0 && endTime > startTime) {
                            foundTimeRange = true;
                            // Clears any text gathered since the last blank line, as in the SRT
                            // parser.
                            textBuilder.setLength(0);
                        } else {
                            LOG.error("Invalid VTT time range: " + line, null);
                            foundTimeRange = false;
                        }
                        continue;
                    }

                    // 其他行视为字幕文本
                    if (foundTimeRange) {
                        if (textBuilder.length() > 0) {
                            textBuilder.append("\n");
                        }
                        // 移除 HTML 标签
                        String cleanText = line.replaceAll("<[^>]+>", "");
                        // Unlike the SRT path, brace blocks are kept and the line is not trimmed
                        // again after tag removal. Entities such as &amp; are left as written.
                        textBuilder.append(cleanText);
                    }
                }

                // 处理最后一个字幕条目
                if (foundTimeRange && textBuilder.length() > 0) {
                    // Flushes the final cue when the file ends without a trailing blank line.
                    SubtitleCue cue = new SubtitleCue(startTime, endTime, textBuilder.toString().trim());
                    subtitles.add(cue);
                }
            }
        } catch (IOException e) {
            LOG.error("Failed to parse VTT file: " + file.getAbsolutePath(), e);
        } catch (Exception e) {
            LOG.error("Unexpected exception while parsing VTT file: " + file.getAbsolutePath(), e);
        }

        if (subtitles.isEmpty()) {
            LOG.error("VTT file parsed but no valid subtitle items found: " + file.getAbsolutePath(), null);
        } else {
            LOG.info("VTT file parsed successfully, found " + subtitles.size() + " subtitle items");
        }

        return subtitles;
    }

    /**
     * 解析 ASS/SSA 字幕文件
     *
     * @param file 字幕文件
     * @return 字幕列表
     */
    public static ArrayList<SubtitleCue> parseAssFile(File file) {
        // Only Dialogue lines inside the [Events] section produce cues. Each line is parsed inside
        // its own try, so a bad line is logged and skipped without ending the file.
        ArrayList<SubtitleCue> subtitles = new ArrayList<>();
        try {
            Charset charset = detectCharset(file);
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), charset))) {

                String line;
                // Tracks whether the most recent section header was [Events].
                boolean inEvents = false;

                while ((line = reader.readLine()) != null) {
                    line = line.trim();

                    // 跳过空行和注释
                    if (line.isEmpty() || line.startsWith(";") || line.startsWith("!")) {
                        continue;
                    }

                    // 检查是否进入 [Events] 部分
                    if (line.startsWith("[Events]")) {
                        inEvents = true;
                        continue;
                    }

                    // 检查是否离开 [Events] 部分
                    if (line.startsWith("[")) {
                        // Any other header, such as [V4+ Styles] or [Script Info], turns event
                        // reading off, so Dialogue lines under it are ignored.
                        inEvents = false;
                        continue;
                    }

                    // 在 [Events] 部分中，查找 Dialogue 行
                    if (inEvents && line.startsWith("Dialogue:")) {
                        try {
                            // 解析 Dialogue 行
                            // 格式: Dialogue: 0,0:00:01.00,0:00:04.00,Default,,0,0,0,,文本内容
                            String[] parts = splitAssFields(line.substring(9).trim());
                            // substring(9) drops the nine-character Dialogue: prefix. At least ten
                            // fields are needed: index 1 and 2 are start and end, and index 9 is
                            // the text. The positions are fixed and any Format line is not
                            // consulted.
                            if (parts.length >= 10) {
                                String startTimeStr = parts[1].trim();
                                String endTimeStr = parts[2].trim();
                                String textContent = parts[9].trim();

                                // Both times are parsed before the check below, so a -1 from
                                // either one rejects the whole line.
                                long startTime = parseAssTime(startTimeStr);
                                long endTime = parseAssTime(endTimeStr);

                                // Lines with an unparsable time are logged and skipped. Lines
                                // whose cleaned text is empty, such as text made only of a block
                                // like {\an8}, or whose end is not after the start, are dropped
                                // without a log entry.
                                if (startTime >= 0 && endTime >= 0) {
                                    // 清理 ASS 格式标记
                                    String cleanText = cleanText(textContent);
                                    if (!cleanText.isEmpty() && endTime > startTime) {
                                        SubtitleCue cue = new SubtitleCue(startTime, endTime, cleanText);
                                        subtitles.add(cue);
                                    }
                                } else {
                                    LOG.error("Invalid ASS time format - start: " + startTimeStr + ", end: " + endTimeStr, null);
                                }
                            }
                        } catch (Exception e) {
                            LOG.error("Failed to parse ASS dialogue line: " + line, e);
                        }
                    }
                }
            }
        } catch (IOException e) {
            LOG.error("Failed to parse ASS file: " + file.getAbsolutePath(), e);
        } catch (Exception e) {
            LOG.error("Unexpected exception while parsing ASS file: " + file.getAbsolutePath(), e);
        }

        if (subtitles.isEmpty()) {
            LOG.error("ASS file parsed but no valid subtitle items found: " + file.getAbsolutePath(), null);
        } else {
            LOG.info("ASS file parsed successfully, found " + subtitles.size() + " subtitle items");
        }

        return subtitles;
    }

    /**
     * 解析 ASS 时间格式 (H:MM:SS.cc)
     * 例如: "0:00:01.00" 表示 1 秒
     *
     * @param timeStr ASS 时间字符串
     * @return 时间（毫秒），如果解析失败返回 -1
     */
    public static long parseAssTime(String timeStr) {
        // Uses find(), so the time may sit inside other text. Hours may have any number of digits
        // but the fraction must have two. A three-digit fraction such as 0:00:01.000 still matches
        // on its first two digits and reads as 1000 ms. An hours value too large for int makes
        // parseInt throw, which returns -1.
        try {
            Matcher matcher = ASS_TIME_PATTERN.matcher(timeStr);
            if (matcher.find()) {
                int hours = Integer.parseInt(matcher.group(1));
                int minutes = Integer.parseInt(matcher.group(2));
                int seconds = Integer.parseInt(matcher.group(3));
                int centiseconds = Integer.parseInt(matcher.group(4));
                // Example: 0:01:02.50 gives 0 + 1*60000 + 2*1000 + 50*10 = 62500 ms.
                return (hours * 3600000L) + (minutes * 60000L) + (seconds * 1000L) + (centiseconds * 10L);
            }
        } catch (Exception e) {
            LOG.error("Failed to parse ASS time: " + timeStr, e);
        }
        return -1;
    }

    /**
     * 分割 ASS 字段（处理包含逗号的文本）
     * Text 字段可能包含逗号，需要特殊处理
     *
     * @param line Dialogue 行内容（已去除 "Dialogue:" 前缀）
     * @return 字段数组
     */
    public static String[] splitAssFields(String line) {
        // Splits on the first nine commas only and keeps everything after the ninth as the text,
        // so commas inside dialogue survive. Example: for
        // 0,0:00:01.00,0:00:04.00,Default,,0,0,0,,Hi, there the entry at index 9 is Hi, there.
        ArrayList<String> fields = new ArrayList<>();
        int fieldCount = 0;
        int start = 0;

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == ',') {
                // fieldCount is the number of commas already used as separators. From the ninth
                // on, the next comma stops splitting.
                if (fieldCount < 9) {
                    // 前9个字段是固定的，按逗号分割
                    fields.add(line.substring(start, i));
                    start = i + 1;
                    fieldCount++;
                } else {
                    // 第10个字段（Text）包含所有剩余内容
                    fields.add(line.substring(start));
                    break;
                }
            }
        }

        // 如果字段不足10个，添加剩余部分
        if (fieldCount < 10 && start < line.length()) {
            // Adds the tail after the last separator. If that tail is empty, as with a trailing
            // ninth comma and no text, nothing is added, so the caller sees only nine fields and
            // drops the line.
            fields.add(line.substring(start));
        }

        return fields.toArray(new String[0]);
    }

    /**
     * 清理文本中的 ASS 格式标记
     * 移除样式标签、位置标记等
     *
     * @param text 原始文本
     * @return 清理后的文本
     */
    public static String cleanText(String text) {
        // Null or empty input is returned unchanged, so null stays null.
        if (text == null || text.isEmpty()) {
            return text;
        }

        // 移除花括号内的样式标签，如 {\pos(640,360)}
        text = text.replaceAll("\\{[^}]*\\}", "");
        // 移除 \p 标签
        text = text.replaceAll("\\\\p\\d+", "");
        // 将 \N 和 \n 换行标记转换为换行
        text = text.replaceAll("\\\\N", "\n");
        // Line-break markers are converted before the bare-backslash removal below. Otherwise \N
        // would lose its backslash and survive as a literal N.
        text = text.replaceAll("\\\\n", "\n");
        // 移除常见的样式标签
        text = text.replaceAll("\\\\an\\d+", ""); // 对齐标签
        // These backslash tags matter only outside braces, because every brace block was already
        // removed above.
        text = text.replaceAll("\\\\fs\\d+", ""); // 字体大小
        text = text.replaceAll("\\\\c&H[0-9A-Fa-f]+&", ""); // 颜色
        text = text.replaceAll("\\\\b[01]", ""); // 粗体
        text = text.replaceAll("\\\\i[01]", ""); // 斜体
        text = text.replaceAll("\\\\u[01]", ""); // 下划线
        text = text.replaceAll("\\\\s[01]", ""); // 删除线
        // 移除 \fad 和 \fade 标签（淡入淡出）
        text = text.replaceAll("\\\\fad\\([^)]*\\)", "");
        text = text.replaceAll("\\\\fade\\([^)]*\\)", "");
        // 移除其他常见标签
        text = text.replaceAll("\\\\move\\([^)]*\\)", "");
        text = text.replaceAll("\\\\pos\\([^)]*\\)", "");
        text = text.replaceAll("\\\\org\\([^)]*\\)", "");
        text = text.replaceAll("\\\\clip\\([^)]*\\)", "");
        text = text.replaceAll("\\\\t\\([^)]*\\)", "");
        // Runs after every tag pattern, since each of them needs its leading backslash to match. A
        // leftover backslash from an unrecognised tag is dropped, but its letters remain, so \h
        // becomes h.
        text = text.replaceAll("\\\\", ""); // 移除反斜杠
        // 清理多余的空白字符和空行
        text = text.replaceAll("\\n\\s*\\n+", "\n"); // 合并多个空行
        // Example: two spaces, Hello, two tabs, world and two spaces become one space, Hello world
        // and one space here, then Hello world after the next step.
        text = text.replaceAll("[ \\t]+", " "); // 合并多个空格和制表符
        // (?m) makes ^ and $ match at every line, which trims spaces around the newlines produced
        // from \N.
        text = text.replaceAll("(?m)^[ \\t]+|[ \\t]+$", "").trim(); // 移除每行首尾的空格
        return text;
    }

    /**
     * 解析 SRT 时间格式
     *
     * @param matcher 时间匹配器
     * @param isStart 是否为开始时间
     * @return 时间（毫秒）
     */
    public static long parseSrtTime(Matcher matcher, boolean isStart) {
        // isStart picks groups 1 to 4 or groups 5 to 8 of the same match, so one find() serves
        // both ends. If the matcher has no current match, group() throws and the method returns
        // -1.
        try {
            int hours, minutes, seconds, milliseconds;
            if (isStart) {
                hours = Integer.parseInt(matcher.group(1));
                minutes = Integer.parseInt(matcher.group(2));
                seconds = Integer.parseInt(matcher.group(3));
                milliseconds = Integer.parseInt(matcher.group(4));
            } else {
                hours = Integer.parseInt(matcher.group(5));
                minutes = Integer.parseInt(matcher.group(6));
                seconds = Integer.parseInt(matcher.group(7));
                milliseconds = Integer.parseInt(matcher.group(8));
            }
            // Minutes and seconds are not range-checked, so 00:75:00,000 reads as 75*60000 =
            // 4500000 ms.
            return (hours * 3600000L) + (minutes * 60000L) + (seconds * 1000L) + milliseconds;
        } catch (Exception e) {
            LOG.error("Failed to parse SRT time", e);
            return -1;
        }
    }

    /**
     * 解析 VTT 时间格式
     *
     * @param matcher 时间匹配器
     * @param isStart 是否为开始时间
     * @return 时间（毫秒）
     */
    public static long parseVttTime(Matcher matcher, boolean isStart) {
        // Same arithmetic as parseSrtTime. The VTT pattern numbers its groups the same way, with
        // the start in 1 to 4 and the end in 5 to 8.
        try {
            int hours, minutes, seconds, milliseconds;
            if (isStart) {
                hours = Integer.parseInt(matcher.group(1));
                minutes = Integer.parseInt(matcher.group(2));
                seconds = Integer.parseInt(matcher.group(3));
                milliseconds = Integer.parseInt(matcher.group(4));
            } else {
                hours = Integer.parseInt(matcher.group(5));
                minutes = Integer.parseInt(matcher.group(6));
                seconds = Integer.parseInt(matcher.group(7));
                milliseconds = Integer.parseInt(matcher.group(8));
            }
            return (hours * 3600000L) + (minutes * 60000L) + (seconds * 1000L) + milliseconds;
        } catch (Exception e) {
            LOG.error("Failed to parse VTT time", e);
            return -1;
        }
    }
}
