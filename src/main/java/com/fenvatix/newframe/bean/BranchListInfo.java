/*
 * Parses the branchInstitutionList array into branch records in array order.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class BranchListInfo {

    public List<BranchInstitution> branches;

    public static BranchListInfo parse(JsonParser p) {
        BranchListInfo result = new BranchListInfo();

        result.branches = new ArrayList<BranchInstitution>();
        // No null check on the array, so it must be present; an empty array gives an empty list.
        JsonArray array = p.getJsonArray("branchInstitutionList");
        for (int i = 0; i < array.size(); i++) {
            result.branches.add(BranchInstitution.parse((JsonParser) array.get(i)));
        }
        return result;
    }
}
