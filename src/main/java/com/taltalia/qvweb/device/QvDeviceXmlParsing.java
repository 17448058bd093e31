package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the record lists the device sends as XML (get.record.message pages and the
 * get.record.alarmrecord reply), which are read by hand because each page is appended to one
 * search result:
 * <pre>
 * &lt;envelope&gt;&lt;body&gt;&lt;error&gt;0&lt;/error&gt;&lt;content&gt;&lt;record&gt;&lt;list&gt;
 *   &lt;file&gt;&lt;name/&gt;&lt;channel/&gt;&lt;stream/&gt;&lt;filetype/&gt;&lt;occurtype/&gt;&lt;starttime/&gt;&lt;endtime/&gt;&lt;/file&gt; ...
 * &lt;/list&gt;&lt;/record&gt;&lt;/content&gt;&lt;/body&gt;&lt;/envelope&gt;
 * </pre>
 * channel counts from 1 like the CGI's, stream is "main" or "sub", the times are CGI times.
 */
public class QvDeviceXmlParsing {

    /**
     * Appends the page's files to searchMedia's file list and to the list of their stream, with a
     * url that plays the file from this device. The result is the number of files in the page (0
     * when the list has ended), or the device's error code.
     */
    public static QvResult<Integer> readRecordList(QvDevice device, QvSearchMedia searchMedia, InputStream in) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        String error = childText(doc.getDocumentElement(), "body", "error");
        int code = TextUtils.isEmpty(error) ? -1 : Integer.parseInt(error.trim());
        if (code != 0) {
            return new QvResult<>(code);
        }
        NodeList files = doc.getElementsByTagName("file");
        for (int i = 0; i < files.getLength(); i++) {
            Element file = (Element) files.item(i);
            QvMediaFile mediaFile = new QvMediaFile();
            String name = childText(file, "name");
            int channel = Integer.parseInt(childText(file, "channel").trim());
            int stream = CgiUtils.fromCgiStreamType(childText(file, "stream"));
            mediaFile.setFileName(name);
            mediaFile.setStreamType(stream);
            mediaFile.setMediaType(CgiUtils.fromCgiFileType(childText(file, "filetype")));
            mediaFile.setRecordType(CgiUtils.fromCgiOccurType(childText(file, "occurtype")));
            mediaFile.setStartTime(new QvDateTime(childText(file, "starttime")));
            mediaFile.setEndTime(new QvDateTime(childText(file, "endtime")));
            String password = device.getDeviceConfigPassword(channel - 1);
            mediaFile.setUrl("quii://" + device.getUsername() + (TextUtils.isEmpty(password) ? "" : ":")
                    + QvDeviceCtrlCore.getCorrectPassword(password) + "@" + device.getUseIp() + ":" + device.getPort()
                    + "/mode=file&idc=" + (channel - 1) + "&ids=" + stream + "&filename=" + name);
            searchMedia.getFileList().add(mediaFile);
            if (stream == 1) {
                if (searchMedia.getMainStreamFileList() == null) searchMedia.setMainStreamFileList(new ArrayList<>());
                searchMedia.getMainStreamFileList().add(mediaFile);
            } else {
                if (searchMedia.getSubStreamFileList() == null) searchMedia.setSubStreamFileList(new ArrayList<>());
                searchMedia.getSubStreamFileList().add(mediaFile);
            }
        }
        return new QvResult<>(0, files.getLength());
    }

    /**
     * The text of the element reached by the names, one child level each; null when one is
     * missing.
     */
    private static String childText(Element parent, String... names) {
        Element element = parent;
        for (String name : names) {
            Element found = null;
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equals(n.getNodeName())) {
                    found = (Element) n;
                    break;
                }
            }
            if (found == null) return null;
            element = found;
        }
        return element.getTextContent();
    }
}
