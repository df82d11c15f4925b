/*
 * Builds a multi-line text dump of an object through reflection. printLimitedObject collects the
 * non-static declared fields of the object's class, and optionally of its superclasses up to a
 * named one, skipping the names in a filter list. It then passes the names and values to
 * printCustomObject, which wraps them in a "Name [ ... ]" block and formats each entry through
 * printSingleParameter. The two printComplete methods call it with an empty filter.
 */
package com.prirovan.connector.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import support.ReferrerUtils;

public class ModelPrinter {
    private static int level = 0;

    /**
     * fieldNames and fieldValues are parallel lists: each field kept adds to both at the same
     * index. The filter is matched against field names, and setAccessible(true) lets private
     * fields be read too.
     */
    private static void extractFields(Object o,
                                      ArrayList<String> filteredClasses, Field[] fields,
                                      List<String> fieldNames, List<Object> fieldValues) throws IllegalAccessException {
        for (Field field : fields) {
            field.setAccessible(true);

            int mod = field.getModifiers();

            if (!filteredClasses.contains(field.getName()) && !Modifier.isStatic(mod)) {
                fieldNames.add(field.getName());
                fieldValues.add(field.get(o));
            }
        }
    }

    public static String printCompleteObject(Object o) {
        return printLimitedObject(o, new String[]{}, null);
    }

    public static String printCompleteObjectWithSuperclass(Object o, String superclass) {
        return printLimitedObject(o, new String[]{}, superclass);
    }

    /**
     * fieldValues must be at least as long as fieldNames, or indexing throws
     * ArrayIndexOutOfBoundsException. Entries are joined by a comma and a newline, with no
     * separator after the last one. With zero names the result is just the class name, " [", two
     * newlines and "]".
     */
    public static synchronized  String printCustomObject(String className,
                                                         String[] fieldNames,
                                                         Object[] fieldValues) {
        StringBuilder sb = new StringBuilder();
        sb.append(className).append(" [\n");

        for (int i = 0; i < fieldNames.length; i++) {
            sb.append(printSingleParameter(fieldNames[i], fieldValues[i]));

            if ((i + 1) < fieldNames.length) {
                sb.append(", \n");
            }
        }
        sb.append("\n").append("]");
        return sb.toString();
    }

    public static String printLimitedObject(Object o, String[] filteredClasses, String superclass) {
        if (o == null) {
            return "null";
        }
        try {
            ArrayList<String> filtered = new ArrayList<>();

            // The filter array is copied into a list so that extractFields can test membership
            // with contains().
            Collections.addAll(filtered, filteredClasses);
            ArrayList<String> fieldNames = new ArrayList<>();
            List<Object> fieldValues = new ArrayList<>();

            Class oClass = o.getClass();
            String className = oClass.getSimpleName();

            // Walks up the hierarchy until the named superclass is reached (or only the own class if none given)
            while (oClass != null) {
                Field[] fields = oClass.getDeclaredFields();

                extractFields(o, filtered, fields, fieldNames, fieldValues);

                // With a null superclass only the object's own class is read. Otherwise fields are
                // read before this check, so the named class's fields are included. The match is
                // by simple name, so any ancestor with that simple name stops the walk. If no name
                // matches, the loop runs until getSuperclass returns null, which includes Object's
                // declared fields.
                if (superclass == null || oClass.getSimpleName().equals(superclass)) {
                    break;
                }
                oClass = oClass.getSuperclass();
            }

            // The header always uses the runtime class's simple name, even when inherited fields
            // are listed.
            return printCustomObject(className, fieldNames.toArray(new String[fieldNames.size()]), fieldValues.toArray());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // A reflection failure prints the stack trace and returns an empty string, which differs
        // from the "null" returned for a null object.
        return "";
    }

    /**
     * Iterables lose their field name and print only their elements; a null element prints as
     * "null".
     */
    private static String printSingleParameter(String fieldName, Object fieldValue) {
        if (fieldValue instanceof Iterable<?>) {
            StringBuilder sb = new StringBuilder();

            sb.append("[").append("\n");

            Iterator<?> iterable = ((Iterable<?>) fieldValue).iterator();
            while (iterable.hasNext()) {
                sb.append(String.valueOf(iterable.next()));

                if (iterable.hasNext()) {
                    sb.append(", ").append("\n");
                }
            }
            sb.append("\n").append("]");

            return sb.toString();
        } else {
            // Arrays and maps are not Iterable, so they take this branch and print through their
            // own toString.
            return ReferrerUtils.keyValuePrefix(fieldName, "=").append(fieldValue == null ? "null" : fieldValue.toString()).toString();
        }
    }

}
