/*
 * Builds reflection-based type adapters for ordinary object types. create rejects primitive types,
 * gets an object constructor for the type, and collects a map from JSON names to bound fields by
 * walking the class and each superclass up to Object. For each field it asks the excluder whether
 * the field takes part in serialization or deserialization, resolves the field's generic type
 * against the declared type, and registers one entry under every name from SerializedName or the
 * naming strategy. A name claimed twice raises IllegalArgumentException.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.FieldNamingStrategy;
import com.google.gson.jpush.Gson;
import com.google.gson.jpush.TypeAdapter;
import com.google.gson.jpush.TypeAdapterFactory;
import com.google.gson.jpush.annotations.JsonAdapter;
import com.google.gson.jpush.annotations.SerializedName;
import com.google.gson.jpush.internal.$Gson$Types;
import com.google.gson.jpush.internal.ConstructorConstructor;
import com.google.gson.jpush.internal.Excluder;
import com.google.gson.jpush.internal.ObjectConstructor;
import com.google.gson.jpush.internal.Primitives;
import com.google.gson.jpush.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements TypeAdapterFactory {
	/**
	 * Used by create to obtain the object constructor and passed by access$3900 to the JsonAdapter
	 * annotation lookup.
	 */
	final ConstructorConstructor a_3;
	private final FieldNamingStrategy b_3;
	private final Excluder c;

	public q(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy,
			Excluder excluder) {
		this.a_3 = constructorConstructor;
		this.b_3 = fieldNamingPolicy;
		this.c = excluder;
	}

	/**
	 * Text placed between the declaring type and the clashing field name in the duplicate-name
	 * error; assigned once in the static initializer.
	 */
	private static final String z;

	// adapter for a field: the one named by its @JsonAdapter annotation, else the default one
	static TypeAdapter access$3900(q factory, Gson context, Field field, TypeToken fieldType) {
		JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
		if (annotation != null) {
			TypeAdapter adapter = JsonAdapterAnnotationTypeAdapterFactory.getTypeAdapter(factory.a_3, context,
					fieldType, annotation);
			// When the annotation yields no adapter, falls back to the adapter Gson picks for the
			// field type.
			if (adapter != null) {
				return adapter;
			}
		}
		return context.getAdapter(fieldType);
	}

	private List<String> a(Field f) {
		FieldNamingStrategy policy = b_3;
		SerializedName serializedName = f.getAnnotation(SerializedName.class);
		List<String> aliases = new LinkedList<String>();
		// Without SerializedName the naming strategy's name is the only entry; with it, the
		// annotation value comes first and alternates follow, so index 0 is the primary name.
		if (serializedName == null) {
			aliases.add(policy.translateName(f));
		} else {
			aliases.add(serializedName.value());
			for (String alias : serializedName.alternate()) {
				aliases.add(alias);
			}
		}
		return aliases;
	}

	private Map<String, BoundField> a(Gson context, TypeToken<?> type, Class<?> raw) {
		Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
		// Interfaces declare no instance fields to bind, so they get an empty map.
		if (raw.isInterface()) {
			return result;
		}

		Type declaredType = type.getType();
		// Subclass fields are added first, then each superclass's; a LinkedHashMap keeps that
		// order for the adapter.
		while (raw != Object.class) {
			Field[] fields = raw.getDeclaredFields();
			for (Field field : fields) {
				boolean serialize = a(field, true);
				boolean deserialize = a(field, false);
				// Fields excluded in both directions are skipped and never made accessible.
				if (!serialize && !deserialize) {
					continue;
				}
				field.setAccessible(true);
				Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
				List<String> fieldNames = a(field);
				BoundField previous = null;
				// E.g. @SerializedName(value = "id", alternate = {"uid"}) adds "id" for both
				// directions and "uid" for reading only, so output uses one name.
				for (int i = 0, size = fieldNames.size(); i < size; ++i) {
					String name = fieldNames.get(i);
					if (i != 0)
						serialize = false; // only serialize the default name
					TypeToken<?> fieldTypeToken = TypeToken.get(fieldType);
					boolean isPrimitive = Primitives.isPrimitive(fieldTypeToken.getRawType());
					BoundField replaced = result.put(name, new r(this, name, serialize, deserialize, context, field,
							fieldTypeToken, isPrimitive));
					// previous keeps the first entry that any of this field's names displaced,
					// whether from another field or a repeated alias.
					if (previous == null)
						previous = replaced;
				}
				if (previous != null) {
					throw new IllegalArgumentException(declaredType + z + previous.name);
				}
			}
			// Resolving the superclass against the current type keeps type variables bound, e.g.
			// for B extends A<String> a field T in A resolves to String.
			type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
			raw = type.getRawType();
		}
		return result;
	}

	private boolean a(Field field, boolean serialize) {
		Excluder excluder = this.c;
		if (excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)) {
			return false;
		}
		return true;
	}

	@Override
	public final <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
		Class<? super T> raw = type.getRawType();
		// Primitive classes are not assignable to Object, so null tells Gson this factory does not
		// handle them.
		if (!Object.class.isAssignableFrom(raw))
			return null; // it's a primitive!
		ObjectConstructor<T> constructor = a_3.get(type);
		// The adapter is handed the constructor and the complete bound-field map, built once per
		// requested type.
		return new Adapter<T>(constructor, a(context, type, raw), (byte) 0);
	}

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		do {
			char c = chars[index];
			int key;
			switch (index % 5) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 33;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 96;
				break;
			default:
				key = 53;
				break;
			}
			chars[index] = (char) (key ^ c);
			index++;
		} while (length > index);
		z = new String(chars).intern();
	}

}
