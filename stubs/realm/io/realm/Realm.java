// Stands in for Realm's Android library (io.realm.Realm): Realm's native library can't run here. This is a small
// object store over the app's plain RealmObject subclasses: one shared store, held in memory and kept in the
// configured file (JSON of class name -> list of objects) under the app's files folder, written on every commit.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm instance = new Realm();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<Class<?>, List<Field>>();
    // Dates are kept as milliseconds, so they read back exactly.
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getTime());
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new Date(in.nextLong());
        }
    }).create();

    private static File filesDir;
    private static RealmConfiguration configuration;

    // Stored objects per class, in insertion order.
    private Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<Class<?>, List<RealmModel>>();
    // Bumped on every change, so live results know when to run their query again.
    long version;
    // Taken at beginTransaction: which objects existed and their field values. Null outside a transaction.
    private Map<Class<?>, List<RealmModel>> snapshotTables;
    private Map<RealmModel, Object[]> snapshotValues;

    private Realm() {
    }

    /**
     * Gives the store the app's files folder and, like Realm, a default configuration ("default.realm") when none is
     * set yet. Before this the store works in memory only.
     */
    public static void init(Context context) {
        filesDir = context.getFilesDir();
        if (configuration == null) {
            configuration = new RealmConfiguration.Builder().build();
        }
        instance.load();
    }

    /**
     * Points the store at the configuration's file and loads it when it exists; otherwise the objects held so far
     * stay and go into the file at the next commit.
     */
    public static void setDefaultConfiguration(RealmConfiguration config) {
        configuration = config;
        instance.load();
    }

    /**
     * Always this one shared instance, on every thread, and there is nothing to close. Realm gives
     * each thread its own instance, which must be closed.
     */
    public static Realm getDefaultInstance() {
        return instance;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Gives null until init has supplied a files folder, where Realm always has a path.
     */
    @Override
    public String getPath() {
        File file = file();
        return file == null ? null : file.getPath();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public boolean isInTransaction() {
        return snapshotTables != null;
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        takeSnapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshotTables = null;
        snapshotValues = null;
        version++;
        save();
    }

    /**
     * Puts back the objects and field values of the time the transaction began, on the same instances.
     */
    public void cancelTransaction() {
        checkInTransaction();
        tables = snapshotTables;
        for (Map.Entry<RealmModel, Object[]> entry : snapshotValues.entrySet()) {
            write(entry.getKey(), entry.getValue());
        }
        snapshotTables = null;
        snapshotValues = null;
        version++;
    }

    /**
     * Only a RuntimeException cancels the transaction here, so an Error leaves it open. Realm
     * cancels on any Throwable and rethrows it.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /**
     * Stores a copy of an object and returns the copy; an object that is already stored is returned as it is. A
     * primary key that is already stored is refused.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        List<RealmModel> table = table(object.getClass());
        for (RealmModel stored : table) {
            if (stored == object) {
                return object;
            }
        }
        Field key = primaryKey(object.getClass());
        if (key != null && find(table, key, get(key, object)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        }
        E copy;
        try {
            copy = (E) object.getClass().newInstance();
        } catch (Exception e) {
            throw new RealmException("Could not create " + object.getClass().getName() + ": " + e);
        }
        // Field values are copied as references, so a list or linked object stays shared with the
        // original. Realm copies the whole object graph.
        write(copy, read(object));
        table.add(copy);
        version++;
        return copy;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    /**
     * Writes the object's fields onto the stored object with the same primary key, or stores a copy when there is
     * none.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        RealmModel stored = find(table(object.getClass()), key, get(key, object));
        if (stored == null) {
            return copyToRealm(object);
        }
        write(stored, read(object));
        version++;
        return (E) stored;
    }

    public void deleteAll() {
        checkInTransaction();
        for (List<RealmModel> table : tables.values()) {
            table.clear();
        }
        version++;
    }

    // Only the generated proxies call these, and nothing here runs them.
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Realm stand-in: no tables");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
                                                  List<String> excludeFields) {
        throw new UnsupportedOperationException("Realm stand-in: no proxies");
    }

    void delete(RealmModel object) {
        checkInTransaction();
        List<RealmModel> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                version++;
                return;
            }
        }
    }

    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<RealmModel>();
            tables.put(clazz, table);
        }
        return table;
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * The stored fields of a model class: every instance field that is neither static nor transient.
     */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<Field>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName() + ".");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static RealmModel find(List<RealmModel> table, Field key, Object value) {
        for (RealmModel stored : table) {
            Object storedValue = get(key, stored);
            if (value == null ? storedValue == null : value.equals(storedValue)) {
                return stored;
            }
        }
        return null;
    }

    private static Object[] read(Object object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(fields.get(i), object);
        }
        return values;
    }

    private static void write(Object object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    private void takeSnapshot() {
        snapshotTables = new LinkedHashMap<Class<?>, List<RealmModel>>();
        snapshotValues = new IdentityHashMap<RealmModel, Object[]>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            snapshotTables.put(entry.getKey(), new ArrayList<RealmModel>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                snapshotValues.put(object, read(object));
            }
        }
    }

    private static File file() {
        return filesDir == null || configuration == null ? null : new File(filesDir, configuration.getRealmFileName());
    }

    /**
     * Replaces the stored objects with the file's; a file that can't be read leaves them as they are. An open
     * transaction goes on from the loaded objects.
     */
    private void load() {
        File file = file();
        if (file == null || !file.exists()) {
            return;
        }
        Map<Class<?>, List<RealmModel>> loaded = new LinkedHashMap<Class<?>, List<RealmModel>>();
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    Class<?> clazz = Class.forName(entry.getKey());
                    List<RealmModel> table = new ArrayList<RealmModel>();
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        table.add((RealmModel) gson.fromJson(element, clazz));
                    }
                    loaded.put(clazz, table);
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            throw new RealmMigrationNeededException(file.getPath(), "Could not read the Realm file: " + e);
        }
        tables = loaded;
        if (isInTransaction()) {
            takeSnapshot();
        }
        version++;
    }

    private void save() {
        File file = file();
        if (file == null) {
            return;
        }
        JsonObject json = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            JsonArray array = new JsonArray();
            for (RealmModel object : entry.getValue()) {
                array.add(gson.toJsonTree(object, entry.getKey()));
            }
            json.add(entry.getKey().getName(), array);
        }
        try {
            file.getParentFile().mkdirs();
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                gson.toJson(json, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new RealmException("Could not write " + file + ": " + e);
        }
    }
}
