/*
 * Parses the filter options for a teacher search screen. The subject and distance arrays are each
 * turned into a tree: entries that SubjectListData.addRoot accepts become roots, and the rest are
 * attached to the first root whose addChild accepts them. If no entry is a root, the flat list of
 * entries is used instead. The verify-mode and sort-mode arrays are plain key/value lists built by
 * KeyValueList.
 */
package com.fenvatix.baseData.NewTeacher;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class TeacherSelectListData {
    public final String typeName = "com.fenvatix.baseData.NewTeacher.TeacherSelectListData";
    public ArrayList<SubjectListData> subjectList;
    public ArrayList<SubjectListData> distanceList;
    public ArrayList<SubjectListData> verifyModeList;
    public ArrayList<SubjectListData> sortModeList;
    public boolean loaded;

    public static TeacherSelectListData fromJson(JsonParser parser) {
        // The parser is used right away, so a null parser throws NullPointerException.
        parser.reset();
        TeacherSelectListData data = new TeacherSelectListData();

        JsonArray array = parser.getArray("subjectList");
        if (array != null && array.size() > 0) {
            ArrayList<SubjectListData> roots = new ArrayList<>();
            ArrayList<SubjectListData> children = new ArrayList<>();
            int count = array.size();
            for (int i = 0; i < count; i++) {
                JsonParser jsonParser = (JsonParser) array.get(i);
                SubjectListData s = SubjectListData.parse(jsonParser);
                // When addRoot returns false, the entry is held in children for the second pass;
                // addRoot alone decides whether an entry is a root.
                if (!SubjectListData.addRoot(roots, s)) {
                    children.add(s);
                }
            }
            // With no roots, the children list itself becomes subjectList, so an array without
            // parent entries still yields all of its entries.
            if (roots.size() < 1) {
                data.subjectList = children;
            } else {
                // each child goes to the first root that accepts it
                for (SubjectListData s : children) {
                    // A child that no root accepts is dropped, because only roots are stored in
                    // this branch.
                    for (SubjectListData root : roots) {
                        boolean add = root.addChild(s);
                        if (add) {
                            break;
                        }
                    }
                }
                data.subjectList = roots;
            }
        }

        // The distance options use the same two-pass root/child grouping as the subject list.
        array = parser.getArray("distanceObjectList");
        if (array != null && array.size() > 0) {
            ArrayList<SubjectListData> roots = new ArrayList<>();
            ArrayList<SubjectListData> children = new ArrayList<>();
            int count = array.size();
            for (int i = 0; i < count; i++) {
                JsonParser jsonParser = (JsonParser) array.get(i);
                SubjectListData s = SubjectListData.parse(jsonParser);
                if (!SubjectListData.addRoot(roots, s)) {
                    children.add(s);
                }
            }
            if (roots.size() < 1) {
                data.distanceList = children;
            } else {
                for (SubjectListData s : children) {
                    for (SubjectListData root : roots) {
                        boolean add = root.addChild(s);
                        if (add) {
                            break;
                        }
                    }
                }
                data.distanceList = roots;
            }
        }

        JsonArray array1 = parser.getArray("verifyModeList");
        // These stay null when their arrays are missing or empty, because
        // KeyValueList.fromJsonList returns null in that case.
        data.verifyModeList = KeyValueList.fromJsonList(array1);

        array1 = parser.getArray("sortModeList");
        data.sortModeList = KeyValueList.fromJsonList(array1);

        // loaded starts as false, and nothing in this parse sets it to true.
        data.loaded = false;

        return data;
    }
}
