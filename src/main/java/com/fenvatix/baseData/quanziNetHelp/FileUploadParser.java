/*
 * Turns a file-upload response into a list of results, each holding a numeric id, a file id and a
 * file URL read from one entry of the resultList array.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

// 文件上传返回数据
public class FileUploadParser {
	
	
	public static ArrayList<FileUploadResult> parseResults(JsonParser json){
		ArrayList<FileUploadResult> resultList = null;
		// Returns null, not an empty list, when json is null or resultList is missing or empty.
		JsonArray jsonArray = json != null ? json.getArray("resultList") : null;
		if(jsonArray != null && jsonArray.size() >= 1){
			int count = jsonArray.size();
			resultList = new ArrayList<FileUploadResult>();
			for(int i = 0 ; i < count ; i++ ){
				JsonParser object = (JsonParser) jsonArray.get(i);
				FileUploadResult result = new FileUploadResult();
				String resultIdStr = object.getString("id");
				try {
					// A missing or non-numeric id makes parseInt throw, so the id stays 0; "12"
					// gives 12, "abc" gives 0.
					result.id = Integer.parseInt(resultIdStr);
				} catch (Exception e) {
					// 非数字时 id 保持 0
				}
                result.fileId = object.getString("file_id");
				result.fileUrl = object.getString("file_url");
                resultList.add(result);
			}
		}
		return resultList;
	}
	
	public static class FileUploadResult{
		public int id;
		public String fileId;
		public String fileUrl;
	}

}
