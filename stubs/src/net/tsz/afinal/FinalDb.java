// Stand-in for afinal's FinalDb: keeps the app's entity classes in SQLite. Each class gets a table named after the
// class (dots as '_'), one column per instance field (String TEXT; int, long, boolean INTEGER; float, double REAL);
// an int/long field "id" is the autoincrement primary key and is left to SQLite on save. Where-strings are used as
// given by the callers.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
    private static final Map<String, FinalDb> dbs = new HashMap<String, FinalDb>();
    private final Context app;
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private FinalDb(Context context, String dbName) {
        app = context.getApplicationContext();
        db = app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static FinalDb create(Context context) {
        return create(context, "afinal.db");
    }

    /**
     * Instances are cached by database name as in afinal, but here a cached one is also replaced
     * when the caller's application context differs from the one it was made with.
     */
    public static synchronized FinalDb create(Context context, String dbName) {
        FinalDb finalDb = dbs.get(dbName);
        if (finalDb == null || finalDb.app != context.getApplicationContext()) {
            finalDb = new FinalDb(context, dbName);
            dbs.put(dbName, finalDb);
        }
        return finalDb;
    }

    public void save(Object entity) {
        db.insert(table(entity.getClass()), null, values(entity, true));
    }

    public void update(Object entity, String strWhere) {
        db.update(table(entity.getClass()), values(entity, false), strWhere, null);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.delete(table(clazz), strWhere, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(table(clazz), null, strWhere, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field f : fields(clazz)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(entity, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, cursor.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(entity, cursor.getInt(i) != 0);
                    } else if (t == float.class || t == Float.class) {
                        f.set(entity, cursor.getFloat(i));
                    } else {
                        f.set(entity, cursor.getDouble(i));
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id") && (f.getType() == int.class || f.getType() == Integer.class
                || f.getType() == long.class || f.getType() == Long.class);
    }

    /**
     * A field whose type gets no column here is dropped by fields(), even types such as
     * java.util.Date that afinal does store.
     */
    private static String columnType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()
                        || columnType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_');
        if (tables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            String sep = "";
            for (Field f : fields(clazz)) {
                sql.append(sep).append(f.getName()).append(' ').append(columnType(f.getType()));
                if (isId(f)) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static ContentValues values(Object entity, boolean insert) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (isId(f) || (insert && v == null)) {
                    continue;
                }
                if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof String) {
                    values.put(f.getName(), (String) v);
                } else if (v instanceof Long || v instanceof Integer) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), ((Number) v).doubleValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
