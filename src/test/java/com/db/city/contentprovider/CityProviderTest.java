/*
 * Robolectric tests for the city provider's static helpers and for the subject list DAO, both
 * driven through the test application's ContentResolver. One test checks that replaceAll discards
 * the previous list rather than merging into it, and that a parent's children come back in the
 * asserted order. The other checks the area data that queryCity, findCity and the list helpers
 * read.
 */
package com.db.city.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;

import com.db.fenvatix.CityBean;
import com.db.subject.SubjectListDao;
import com.fenvatix.baseData.data.SubjectListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityProviderTest {

    private static SubjectListData subject(String id, String parentId, String name) {
        SubjectListData s = new SubjectListData();
        s.id = id;
        s.parentId = parentId;
        s.name = name;
        return s;
    }

    @Test
    public void subjectListIsReplacedAndQueriedThroughTheProvider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ArrayList<SubjectListData> first = new ArrayList<SubjectListData>();
        first.add(subject("1", "0", "Math"));
        first.add(subject("9", "0", "Old"));
        // Row 9 exists only in this first list, so its absence after the second replaceAll shows
        // that the table was replaced, not merged.
        SubjectListDao.replaceAll(resolver, first);

        ArrayList<SubjectListData> second = new ArrayList<SubjectListData>();
        second.add(subject("1", "0", "Math"));
        second.add(subject("11", "1", "Algebra"));
        second.add(subject("12", "1", "Geometry"));
        SubjectListDao.replaceAll(resolver, second);

        assertEquals(3, SubjectListDao.queryItems(resolver, null, false).size());
        // Asking for "9" gives null, not an empty list, once the second replaceAll has dropped
        // that row.
        assertNull(SubjectListDao.queryItems(resolver, "9", false));
        ArrayList<SubjectListData> children = SubjectListDao.queryItems(resolver, "1", true);
        assertEquals(2, children.size());
        assertEquals("Algebra", children.get(0).name);
        assertEquals("Geometry", children.get(1).name);
    }

    @Test
    public void areaTableIsLoadedFromTheAssetOnFirstQuery() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        CityBean beijing = CityProvider.queryCity(resolver, "110100");
        assertEquals("北京市", beijing.name);
        assertEquals("110000", beijing.parentId);
        assertEquals("海淀区", CityProvider.findCity(resolver, "110108").name);
        // findCity accepts either a code or a name; here a name gives back its code.
        assertEquals("440300", CityProvider.findCity(resolver, "深圳市").code);

        // These counts depend on the area data the provider reads, not on anything this test
        // inserts.
        ArrayList<CityBean> cities = CityProvider.queryChildCities(resolver, "440000", true);
        assertEquals(2, cities.size());
        assertEquals("广州市", cities.get(0).name);
        assertEquals(4, CityProvider.getProvinceList(resolver).size());
        // getStreetList gives null for 110101, so callers must check for null.
        assertNull(CityProvider.getStreetList(resolver, "110101", true));
    }
}
