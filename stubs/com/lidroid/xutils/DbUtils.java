// Stand-in for xUtils' DbUtils: a small working replacement keeping objects
// in the app's SQLite database "xUtils.db", one table per class, one text column per field of a
// plain type (text, numbers, booleans). The id is the field named "id" or "_id", else the first
// field. The class needs a no-argument constructor.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.DbException;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
    private static DbUtils instance;
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** The database of this app. */
    public static synchronized DbUtils create(Context context) {
        if (instance == null) {
            instance = new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
        }
        return instance;
    }

    /** The stored object with this id, or null. */
    public synchronized <T> T findById(Class<T> type, Object id) throws DbException {
        try {
            List<Field> fields = fields(type);
            createTable(type, fields);
            Cursor cursor = db.query(table(type), null, fields.get(0).getName() + "=?",
                    new String[] {String.valueOf(id)}, null, null, null);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (Field field : fields) {
                    String value = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
                    if (value != null) {
                        field.set(entity, parse(field.getType(), value));
                    }
                }
                return entity;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Stores the object, replacing the one with the same id. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        try {
            List<Field> fields = fields(entity.getClass());
            createTable(entity.getClass(), fields);
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                Object value = field.get(entity);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
            db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTable(Class<?> type, List<Field> fields) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        for (Field field : fields) {
            // Every column is TEXT here, so numbers and booleans are stored and matched as their
            // string form; xUtils gives each column a type such as INTEGER or REAL.
            sql.append('"').append(field.getName()).append("\" TEXT, ");
        }
        // The id is a plain primary key with no autoincrement, so an unset int id of 0 is stored
        // as "0"; xUtils autoincrements int and long ids by default.
        sql.append("PRIMARY KEY (\"").append(fields.get(0).getName()).append("\"))");
        db.execSQL(sql.toString());
    }

    private static String table(Class<?> type) {
        return "\"" + type.getName().replace('.', '_') + "\"";
    }

    /** The stored fields, the id first. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of other types, such as java.util.Date or byte[], are skipped here and
                // not stored; xUtils stores them through its column converters.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !TYPES.contains(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getName().equals("id") || field.getName().equals("_id")) {
                    fields.add(0, field);
                } else {
                    fields.add(field);
                }
            }
        }
        if (fields.isEmpty()) {
            throw new IllegalArgumentException("no storable field in " + type.getName());
        }
        return fields;
    }

    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class);

    private static Object parse(Class<?> type, String value) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value);
        }
        return value;
    }
}
