package com.taltalia.qvweb.device;

/**
 * The CGI's text for the record search values the SDK keeps as numbers, and back.
 * <p>
 * A record type is a bit mask of occur types: 1 "standard" (continuous recording), 2 "md"
 * (motion detection), 4 "alarm". The CGI writes several as a comma list ("md,alarm") and all of
 * them as "all"; a mask with none of these bits (e.g. 0) also asks for all.
 */
public class CgiUtils {
    private static final String[] OCCUR_TYPES = {"standard", "md", "alarm"};
    private static final int ALL_OCCUR_TYPES = 7;

    /**
     * Media type 1 is video and 2 picture; anything else asks for both.
     */
    public static String toCgiFileType(int mediaType) {
        switch (mediaType) {
            case 1:
                return "video";
            case 2:
                return "picture";
            default:
                return "all";
        }
    }

    public static int fromCgiFileType(String fileType) {
        return "picture".equals(fileType) ? 2 : 1;
    }

    public static String toCgiOccurType(int recordType) {
        if ((recordType & ALL_OCCUR_TYPES) == ALL_OCCUR_TYPES || (recordType & ALL_OCCUR_TYPES) == 0) {
            return "all";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < OCCUR_TYPES.length; i++) {
            if ((recordType & (1 << i)) != 0) {
                if (sb.length() > 0) sb.append(',');
                sb.append(OCCUR_TYPES[i]);
            }
        }
        return sb.toString();
    }

    public static int fromCgiOccurType(String occurType) {
        if (occurType == null || "all".equals(occurType)) {
            return ALL_OCCUR_TYPES;
        }
        int recordType = 0;
        for (String type : occurType.split(",")) {
            for (int i = 0; i < OCCUR_TYPES.length; i++) {
                if (OCCUR_TYPES[i].equals(type.trim())) {
                    recordType |= 1 << i;
                }
            }
        }
        return recordType;
    }

    /**
     * Stream 1 is the main stream and 2 the sub stream; anything else (-1) asks for both.
     */
    public static String toCgiSteamType(int streamType) {
        switch (streamType) {
            case 1:
                return "main";
            case 2:
                return "sub";
            default:
                return "all";
        }
    }

    public static int fromCgiStreamType(String stream) {
        return "sub".equals(stream) ? 2 : 1;
    }
}
