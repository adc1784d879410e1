/*
 * The one OData V2 query evaluator of the project's stand-ins, shared by the back-end stand-in
 * (backend.ODataServer) and the offline-store stand-in (com.sap.smp.client.odata.offline).
 *
 * It reads a resource path with its options, as the app writes them:
 *   Set, Set(guid'...'), Set(Name='...',Other=guid'...'), Set(...)/$value,
 *   ?$filter=... &$expand=A,B/C &$orderby=P asc,Q desc &$top=n &$skip=n &$select=A,B,
 *   and plain name=value parameters of a function import (AlertHistory?AlertGUID=''&...).
 * $filter: eq ne gt ge lt le, and/or/not with parentheses, string, number, true/false/null,
 * guid'...' and datetime'...' literals, and sap.islocal(). Spacing is free: eq'X', "$filter = ",
 * trailing spaces, two spaces after and, '...T00:00:00'and.
 *
 * Rows are Gson objects. A navigation property holds its nested rows as an array (to-many) or an
 * object (to-one); keys starting with "__" are internal ("__local": true marks a row changed
 * locally, which is what sap.islocal() tests). Comparison rules: GUID values (32 hex or 8-4-4-4-12)
 * compare ignoring case and dashes; a datetime literal compares with "/Date(ms)/" or ISO values
 * (UTC); a number literal compares numerically; otherwise text compares as text.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ODataQuery {
    private static final Pattern GUID = Pattern.compile(
            "[0-9a-fA-F]{32}|[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    public final String entitySet;
    /** Key predicate as name (null when unnamed) to literal; null when the path has none. */
    public final Map<String, Lit> key;
    /** True for a path ending in /$value (the media of the entity). */
    public final boolean mediaValue;
    /** Function-import parameters (options without $), quotes removed. */
    public final Map<String, String> parameters = new LinkedHashMap<>();
    private Node filter;
    private final List<String[]> orderBy = new ArrayList<>();
    private List<String> select;
    private final List<String> expand = new ArrayList<>();
    private int top = -1;
    private int skip;

    /** A typed literal: kind is string, guid, datetime, number, bool or null. */
    public static final class Lit {
        public final String kind;
        public final String text;

        Lit(String kind, String text) {
            this.kind = kind;
            this.text = text;
        }
    }

    private interface Node {
        Object eval(JsonObject row);
    }

    private ODataQuery(String entitySet, Map<String, Lit> key, boolean mediaValue) {
        this.entitySet = entitySet;
        this.key = key;
        this.mediaValue = mediaValue;
    }

    /** Parses "Set(...)/$value?options"; throws IllegalArgumentException with the reason. */
    public static ODataQuery parse(String text) {
        String s = text.trim();
        int q = s.indexOf('?');
        String path = q < 0 ? s : s.substring(0, q);
        String options = q < 0 ? "" : s.substring(q + 1);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        int paren = path.indexOf('(');
        int slash = path.indexOf('/');
        int end = paren >= 0 && (slash < 0 || paren < slash) ? paren : slash >= 0 ? slash : path.length();
        String set = path.substring(0, end).trim();
        if (set.isEmpty()) {
            throw new IllegalArgumentException("No entity set in '" + text + "'");
        }
        Map<String, Lit> key = null;
        String rest = path.substring(end);
        if (rest.startsWith("(")) {
            int close = closing(rest);
            key = parseKey(rest.substring(1, close));
            rest = rest.substring(close + 1);
        }
        boolean media = false;
        if (rest.equals("/$value")) {
            media = true;
        } else if (!rest.isEmpty()) {
            throw new IllegalArgumentException("Unsupported path segment '" + rest + "'");
        }
        ODataQuery query = new ODataQuery(set, key, media);
        for (String option : split(options, '&')) {
            int eq = option.indexOf('=');
            if (option.trim().isEmpty()) {
                continue;
            }
            String name = (eq < 0 ? option : option.substring(0, eq)).trim();
            String value = eq < 0 ? "" : option.substring(eq + 1).trim();
            switch (name) {
                case "$filter":
                    Parser p = new Parser(value);
                    query.filter = p.or();
                    p.expectEnd();
                    break;
                case "$orderby":
                    for (String item : split(value, ',')) {
                        String[] words = item.trim().split("\\s+");
                        query.orderBy.add(new String[]{words[0], words.length > 1 ? words[1] : "asc"});
                    }
                    break;
                case "$select":
                    query.select = trimmed(split(value, ','));
                    break;
                case "$expand":
                    query.expand.addAll(trimmed(split(value, ',')));
                    break;
                case "$top":
                    query.top = Integer.parseInt(value);
                    break;
                case "$skip":
                    query.skip = Integer.parseInt(value);
                    break;
                // Any other $-option, such as $inlinecount or $format, is dropped without effect
                // in this stub. An OData V2 service honours them; $inlinecount=allpages, for
                // example, adds a total count to the response.
                default:
                    if (!name.startsWith("$")) {
                        query.parameters.put(name, unquote(value));
                    }
            }
        }
        return query;
    }

    /** True when the row matches the key predicate (if any) and $filter (if any). */
    public boolean matches(JsonObject row, List<String> keyProps) {
        if (key != null) {
            for (Map.Entry<String, Lit> e : key.entrySet()) {
                String name = e.getKey();
                if (name == null) {
                    // An unnamed key on a set with a composite key matches no row here, so the
                    // query returns nothing; an OData V2 service rejects such a request as a bad
                    // request.
                    if (keyProps.size() != 1) {
                        return false;
                    }
                    name = keyProps.get(0);
                }
                Integer c = compare(row.get(name), e.getValue());
                if (c == null || c != 0) {
                    return false;
                }
            }
        }
        // Only a Boolean result counts as a match. A bare boolean property such as $filter=Flag
        // evaluates to the row's JSON value rather than a Boolean, so it matches no row in this
        // stub, whereas OData V2 accepts a boolean property as a whole filter.
        return filter == null || Boolean.TRUE.equals(filter.eval(row));
    }

    /** The matching rows, ordered, paged and shaped ($expand/$select, keys kept), as copies. */
    public List<JsonObject> select(List<JsonObject> rows, List<String> keyProps) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row, keyProps)) {
                out.add(row);
            }
        }
        if (!orderBy.isEmpty()) {
            Collections.sort(out, (a, b) -> {
                for (String[] o : orderBy) {
                    int c = order(a.get(o[0]), b.get(o[0]));
                    if (c != 0) {
                        return "desc".equalsIgnoreCase(o[1]) ? -c : c;
                    }
                }
                return 0;
            });
        }
        int from = Math.min(skip, out.size());
        int to = top < 0 ? out.size() : Math.min(out.size(), from + top);
        List<String> selected = select;
        // Key properties are added to every $select list here, so they come back even when not
        // asked for; an OData V2 service returns only the selected properties.
        if (select != null) {
            selected = new ArrayList<>(select);
            selected.addAll(keyProps);
        }
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject row : out.subList(from, to)) {
            shaped.add(shape(row, expand, selected));
        }
        return shaped;
    }

    private static JsonObject shape(JsonObject row, List<String> expand, List<String> select) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String name = e.getKey();
            JsonElement v = e.getValue();
            if (name.startsWith("__")) {
                copy.add(name, v.deepCopy());
            } else if (isNavigation(v)) {
                List<String> inner = new ArrayList<>();
                boolean expanded = false;
                for (String path : expand) {
                    if (path.equals(name)) {
                        expanded = true;
                    } else if (path.startsWith(name + "/")) {
                        expanded = true;
                        inner.add(path.substring(name.length() + 1));
                    }
                }
                if (!expanded) {
                    continue;
                }
                if (v.isJsonArray()) {
                    JsonArray nested = new JsonArray();
                    for (JsonElement n : v.getAsJsonArray()) {
                        nested.add(shape(n.getAsJsonObject(), inner, null));
                    }
                    copy.add(name, nested);
                } else {
                    copy.add(name, shape(v.getAsJsonObject(), inner, null));
                }
            } else if (select == null || select.contains(name) || select.contains("*")) {
                copy.add(name, v.deepCopy());
            }
        }
        return copy;
    }

    /** Navigation properties hold nested rows: an array or an object. */
    public static boolean isNavigation(JsonElement v) {
        return v != null && (v.isJsonArray() || v.isJsonObject());
    }

    /** The canonical resource path of a row: Set(Key1='..',Key2=guid'..'). */
    public static String keyPath(String set, JsonObject row, List<String> keys, Collection<String> guidProps) {
        StringBuilder sb = new StringBuilder(set).append('(');
        for (int i = 0; i < keys.size(); i++) {
            String name = keys.get(i);
            String v = text(row.get(name));
            sb.append(i > 0 ? "," : "").append(name).append('=');
            sb.append(guidProps.contains(name) ? "guid'" + v + "'" : "'" + v.replace("'", "''") + "'");
        }
        return sb.append(')').toString();
    }

    /** The text of a primitive value ("" for absent or null). */
    public static String text(JsonElement v) {
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    /** Milliseconds (UTC) of "/Date(ms)/", "yyyy-MM-dd'T'HH:mm[:ss[.f]]" or "yyyy-MM-dd"; else null. */
    public static Long dateMillis(String s) {
        if (s == null) {
            return null;
        }
        if (s.startsWith("/Date(")) {
            int i = 6;
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || (i == 6 && s.charAt(i) == '-'))) {
                i++;
            }
            return i > 6 ? Long.parseLong(s.substring(6, i)) : null;
        }
        try {
            if (s.length() > 10 && s.charAt(10) == 'T') {
                return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
            }
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    public static boolean isGuid(String s) {
        return s != null && GUID.matcher(s).matches();
    }

    /** 32 upper-case hex digits of a GUID in either form. */
    public static String guid32(String s) {
        return s.replace("-", "").toUpperCase();
    }

    // ---- comparison ----

    /** Compares a row value (JsonElement) or literal with a literal; null when not comparable. */
    private static Integer compare(Object left, Object right) {
        Lit a = lit(left);
        Lit b = lit(right);
        if (a.kind.equals("null") || b.kind.equals("null")) {
            return a.kind.equals(b.kind) ? 0 : null;
        }
        // Two string values that both have GUID form are compared here ignoring case and dashes,
        // so an upper-case and a lower-case spelling of one GUID are equal; OData V2 compares
        // Edm.String values exactly, case included.
        if (a.kind.equals("guid") || b.kind.equals("guid") || (isGuid(a.text) && isGuid(b.text))) {
            return Integer.signum(guid32(a.text).compareTo(guid32(b.text)));
        }
        if (a.kind.equals("datetime") || b.kind.equals("datetime")) {
            Long x = dateMillis(a.text);
            Long y = dateMillis(b.text);
            return x == null || y == null ? null : Long.compare(x, y);
        }
        if (a.kind.equals("number") || b.kind.equals("number")) {
            if (!NUMBER.matcher(a.text).matches() || !NUMBER.matcher(b.text).matches()) {
                return null;
            }
            return Double.compare(Double.parseDouble(a.text), Double.parseDouble(b.text));
        }
        return Integer.signum(a.text.compareTo(b.text));
    }

    private static Lit lit(Object o) {
        if (o instanceof Lit) {
            return (Lit) o;
        }
        if (o instanceof Boolean) {
            return new Lit("bool", o.toString());
        }
        JsonElement v = (JsonElement) o;
        if (v == null || v.isJsonNull()) {
            return new Lit("null", "");
        }
        if (!v.isJsonPrimitive()) {
            return new Lit("string", v.toString());
        }
        if (v.getAsJsonPrimitive().isNumber()) {
            return new Lit("number", v.getAsString());
        }
        if (v.getAsJsonPrimitive().isBoolean()) {
            return new Lit("bool", v.getAsString());
        }
        return new Lit("string", v.getAsString());
    }

    /** Sort order of two row values: dates, then numbers, then text; absent values first. */
    private static int order(JsonElement x, JsonElement y) {
        String a = text(x);
        String b = text(y);
        Long da = dateMillis(a);
        Long db = dateMillis(b);
        if (da != null && db != null) {
            return Long.compare(da, db);
        }
        if (NUMBER.matcher(a).matches() && NUMBER.matcher(b).matches()) {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        }
        return a.compareTo(b);
    }

    // ---- text helpers ----

    private static int closing(String s) {
        boolean quoted = false;
        for (int i = 1; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == ')' && !quoted) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unclosed key predicate in '" + s + "'");
    }

    /** Splits on sep outside quotes. */
    private static List<String> split(String s, char sep) {
        List<String> parts = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == sep && !quoted) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    private static List<String> trimmed(List<String> items) {
        List<String> out = new ArrayList<>();
        for (String item : items) {
            if (!item.trim().isEmpty()) {
                out.add(item.trim());
            }
        }
        return out;
    }

    private static String unquote(String v) {
        int q = v.indexOf('\'');
        if (q >= 0 && v.endsWith("'") && v.length() > q + 1) {
            return v.substring(q + 1, v.length() - 1).replace("''", "'");
        }
        return v;
    }

    private static Map<String, Lit> parseKey(String body) {
        Map<String, Lit> key = new LinkedHashMap<>();
        for (String part : split(body, ',')) {
            int eq = part.indexOf('=');
            int quote = part.indexOf('\'');
            boolean named = eq >= 0 && (quote < 0 || eq < quote);
            Parser p = new Parser(named ? part.substring(eq + 1) : part);
            Lit value = p.literal();
            p.expectEnd();
            key.put(named ? part.substring(0, eq).trim() : null, value);
        }
        return key;
    }

    // ---- $filter parser ----

    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(char c) {
            skipSpace();
            return pos < s.length() && s.charAt(pos) == c;
        }

        /** The next identifier without consuming it, or "". */
        private String peekWord() {
            skipSpace();
            int i = pos;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_./".indexOf(s.charAt(i)) >= 0)) {
                i++;
            }
            return s.substring(pos, i);
        }

        private String word() {
            String w = peekWord();
            pos += w.length();
            return w;
        }

        private boolean keyword(String k) {
            String w = peekWord();
            if (w.equals(k)) {
                pos += w.length();
                return true;
            }
            return false;
        }

        void expectEnd() {
            skipSpace();
            if (pos < s.length()) {
                throw new IllegalArgumentException("Unexpected '" + s.substring(pos) + "' in '" + s + "'");
            }
        }

        Node or() {
            Node left = and();
            while (keyword("or")) {
                Node a = left;
                Node b = and();
                left = row -> Boolean.TRUE.equals(a.eval(row)) || Boolean.TRUE.equals(b.eval(row));
            }
            return left;
        }

        Node and() {
            Node left = unary();
            while (keyword("and")) {
                Node a = left;
                Node b = unary();
                left = row -> Boolean.TRUE.equals(a.eval(row)) && Boolean.TRUE.equals(b.eval(row));
            }
            return left;
        }

        Node unary() {
            if (keyword("not")) {
                Node a = unary();
                return row -> !Boolean.TRUE.equals(a.eval(row));
            }
            if (peek('(')) {
                pos++;
                Node inner = or();
                if (!peek(')')) {
                    throw new IllegalArgumentException("Missing ')' in '" + s + "'");
                }
                pos++;
                return inner;
            }
            Node left = operand();
            String op = peekWord();
            // The OData V2 arithmetic operators (add, sub, mul, div, mod) are not recognised here.
            // One left in a filter stops parsing early, and expectEnd then throws.
            if (!op.matches("eq|ne|gt|ge|lt|le")) {
                return left;
            }
            pos += op.length();
            Node right = operand();
            return row -> {
                Integer c = compare(left.eval(row), right.eval(row));
                switch (op) {
                    case "eq":
                        return c != null && c == 0;
                    case "ne":
                        return c == null || c != 0;
                    case "gt":
                        return c != null && c > 0;
                    case "ge":
                        return c != null && c >= 0;
                    case "lt":
                        return c != null && c < 0;
                    default:
                        return c != null && c <= 0;
                }
            };
        }

        Node operand() {
            skipSpace();
            if (pos < s.length() && (s.charAt(pos) == '\'' || s.charAt(pos) == '-' || Character.isDigit(s.charAt(pos)))) {
                Lit l = literal();
                return row -> l;
            }
            String w = peekWord();
            if (w.matches("guid|datetime|datetimeoffset|true|false|null") && literalAhead(w)) {
                Lit l = literal();
                return row -> l;
            }
            w = word();
            if (w.isEmpty()) {
                throw new IllegalArgumentException("Expected an operand at '" + s.substring(pos) + "' in '" + s + "'");
            }
            if (peek('(')) {
                pos++;
                // sap.islocal() is the only function call accepted. Standard OData V2 functions
                // such as substringof, startswith or tolower are rejected here as unsupported,
                // whereas a V2 service evaluates them.
                if (!peek(')') || !w.equals("sap.islocal")) {
                    throw new IllegalArgumentException("Unsupported function " + w + " in '" + s + "'");
                }
                pos++;
                return row -> row.has("__local") && row.get("__local").getAsBoolean();
            }
            String name = w;
            // A path such as Nav/Prop is read as one property name, so row.get finds nothing and
            // the value counts as null; OData V2 lets a filter follow a to-one navigation property
            // to its properties.
            return row -> row.get(name);
        }

        private boolean literalAhead(String w) {
            int after = pos + w.length();
            return !(w.startsWith("guid") || w.startsWith("datetime")) || (after < s.length() && s.charAt(after) == '\'');
        }

        Lit literal() {
            skipSpace();
            String kind = "string";
            String w = peekWord();
            if (w.equals("true") || w.equals("false") || w.equals("null")) {
                pos += w.length();
                return new Lit(w.equals("null") ? "null" : "bool", w);
            }
            if (w.equals("guid") || w.equals("datetime") || w.equals("datetimeoffset")) {
                pos += w.length();
                kind = w.equals("guid") ? "guid" : "datetime";
            } else if (pos < s.length() && s.charAt(pos) != '\'') {
                int start = pos;
                while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.' || (pos == start && s.charAt(pos) == '-'))) {
                    pos++;
                }
                String n = s.substring(start, pos);
                if (!NUMBER.matcher(n).matches()) {
                    throw new IllegalArgumentException("Bad literal at '" + s.substring(start) + "' in '" + s + "'");
                }
                if (pos < s.length() && "MmDdLlFf".indexOf(s.charAt(pos)) >= 0) {
                    pos++;
                }
                return new Lit("number", n);
            }
            if (pos >= s.length() || s.charAt(pos) != '\'') {
                throw new IllegalArgumentException("Expected a quote at '" + s.substring(pos) + "' in '" + s + "'");
            }
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= s.length()) {
                    throw new IllegalArgumentException("Unclosed string in '" + s + "'");
                }
                char c = s.charAt(pos++);
                if (c == '\'') {
                    if (pos < s.length() && s.charAt(pos) == '\'') {
                        sb.append('\'');
                        pos++;
                    } else {
                        break;
                    }
                } else {
                    sb.append(c);
                }
            }
            return new Lit(kind, sb.toString());
        }
    }
}
