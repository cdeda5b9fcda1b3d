package weblogic.utils.expressions;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Parses a JMS message selector (the SQL-92 conditional subset: comparisons, arithmetic, AND/OR/NOT,
 * BETWEEN, IN, LIKE ... ESCAPE, IS [NOT] NULL) into an Expression. An empty selector matches all.
 */
public class ExpressionParser {
  /**
   * Matched case-insensitively and stored in this spelling, so is() compares upper case; these
   * words cannot be identifiers.
   */
  private static final String[] KEYWORDS = { "NOT", "AND", "OR", "BETWEEN", "LIKE", "IN", "IS",
      "NULL", "TRUE", "FALSE", "ESCAPE" };

  private String s;
  private int pos;
  private Object tok;        // current token: Keyword/operator String, or literal/identifier
  private int kind;          // 0 end, 1 operator or keyword, 2 identifier, 3 literal

  public Expression parse(String selector) throws ExpressionParserException {
    s = selector == null ? "" : selector;
    pos = 0;
    next();
    // An empty or null selector gives an always-TRUE literal.
    if (kind == 0) return new Expression(Expression.LITERAL, Boolean.TRUE, null);
    Expression e = or();
    // Tokens after a complete expression are an error, not ignored.
    if (kind != 0) throw error("unexpected " + tok);
    return e;
  }

  private ExpressionParserException error(String what) {
    // pos is already past the current token, so the offset points just after the offending token.
    return new ExpressionParserException(what + " at " + pos + " in selector: " + s);
  }

  private boolean is(String t) {
    return kind == 1 && t.equals(tok);
  }

  private void expect(String t) throws ExpressionParserException {
    if (!is(t)) throw error("expected " + t);
    next();
  }

  private static Expression node(int op, Expression a, Expression b) {
    // b null means a unary node with one argument.
    return new Expression(op, null, b == null ? new Expression[] { a } : new Expression[] { a, b });
  }

  /**
   * Precedence, lowest first: OR, AND, NOT, comparison, + -, * /, unary; the loops make binary
   * operators left-associative.
   */
  private Expression or() throws ExpressionParserException {
    Expression e = and();
    while (is("OR")) { next(); e = node(Expression.OR, e, and()); }
    return e;
  }

  private Expression and() throws ExpressionParserException {
    Expression e = not();
    while (is("AND")) { next(); e = node(Expression.AND, e, not()); }
    return e;
  }

  private Expression not() throws ExpressionParserException {
    // NOT is right-recursive, so NOT NOT x nests.
    if (is("NOT")) { next(); return node(Expression.NOT, not(), null); }
    return comparison();
  }

  private Expression comparison() throws ExpressionParserException {
    Expression e = sum();
    // Order must match Expression EQ..GE: the op is EQ + index.
    String[] ops = { "=", "<>", "<", "<=", ">", ">=" };
    for (int i = 0; i < ops.length; i++) {
      // Comparisons do not chain: a = b = c fails at the second =.
      if (is(ops[i])) { next(); return node(Expression.EQ + i, e, sum()); }
    }
    if (is("IS")) {
      next();
      boolean neg = is("NOT");
      if (neg) next();
      expect("NULL");
      Expression r = node(Expression.ISNULL, e, null);
      // IS NOT NULL is NOT over ISNULL, which is never unknown.
      return neg ? node(Expression.NOT, r, null) : r;
    }
    // A NOT here negates the BETWEEN, IN or LIKE that follows.
    boolean neg = is("NOT");
    if (neg) next();
    Expression r;
    if (is("BETWEEN")) {
      next();
      Expression lo = sum();
      // The AND is consumed here, so x BETWEEN 1 AND 2 AND y parses as (x BETWEEN 1 AND 2) AND y.
      expect("AND");
      r = new Expression(Expression.BETWEEN, null, new Expression[] { e, lo, sum() });
    } else if (is("IN")) {
      next();
      expect("(");
      Vector v = new Vector();
      do {
        // Skips the comma before each item but the first; items must be string literals, and the
        // list cannot be empty.
        if (v.size() > 0) next();
        v.addElement(string());
      } while (is(","));
      expect(")");
      String[] list = new String[v.size()];
      v.copyInto(list);
      r = new Expression(Expression.IN, list, new Expression[] { e });
    } else if (is("LIKE")) {
      next();
      String pat = string();
      // 0 means no escape character.
      char esc = 0;
      if (is("ESCAPE")) {
        next();
        String es = string();
        if (es.length() != 1) throw error("ESCAPE needs one character");
        esc = es.charAt(0);
      }
      r = new Expression(Expression.LIKE, likePattern(pat, esc), new Expression[] { e });
    } else if (neg) {
      throw error("expected BETWEEN, IN or LIKE");
    } else {
      return e;
    }
    return neg ? node(Expression.NOT, r, null) : r;
  }

  private String string() throws ExpressionParserException {
    // Literal tokens may also be numbers; only quoted strings pass.
    if (kind != 3 || !(tok instanceof String)) throw error("expected a string literal");
    String v = (String) tok;
    next();
    return v;
  }

  private Pattern likePattern(String pat, char esc) throws ExpressionParserException {
    StringBuffer re = new StringBuffer();
    for (int i = 0; i < pat.length(); i++) {
      char c = pat.charAt(i);
      // The escaped character is taken literally: with ESCAPE '!' the pattern '10!%' matches only
      // '10%'.
      if (esc != 0 && c == esc) {
        if (++i == pat.length()) throw error("LIKE pattern ends in escape");
        re.append(Pattern.quote(String.valueOf(pat.charAt(i))));
      } else if (c == '%') {
        re.append(".*");
      } else if (c == '_') {
        re.append('.');
      } else {
        // Every other character is quoted, so regex metacharacters have no special meaning.
        re.append(Pattern.quote(String.valueOf(c)));
      }
    }
    // DOTALL lets % and _ match line terminators too.
    return Pattern.compile(re.toString(), Pattern.DOTALL);
  }

  private Expression sum() throws ExpressionParserException {
    Expression e = product();
    while (is("+") || is("-")) {
      int op = is("+") ? Expression.ADD : Expression.SUB;
      next();
      e = node(op, e, product());
    }
    return e;
  }

  private Expression product() throws ExpressionParserException {
    Expression e = unary();
    while (is("*") || is("/")) {
      int op = is("*") ? Expression.MUL : Expression.DIV;
      next();
      e = node(op, e, unary());
    }
    return e;
  }

  private Expression unary() throws ExpressionParserException {
    // Unary minus binds tighter than * and /; a unary plus adds no node.
    if (is("-")) { next(); return node(Expression.NEG, unary(), null); }
    if (is("+")) { next(); return unary(); }
    if (is("(")) {
      next();
      Expression e = or();
      expect(")");
      return e;
    }
    Expression e;
    if (kind == 2) {
      e = new Expression(Expression.IDENT, tok, null);
    } else if (kind == 3) {
      e = new Expression(Expression.LITERAL, tok, null);
    } else if (is("TRUE") || is("FALSE")) {
      e = new Expression(Expression.LITERAL, Boolean.valueOf(is("TRUE")), null);
    } else if (is("NULL")) {
      e = new Expression(Expression.LITERAL, null, null);
    } else {
      throw error(kind == 0 ? "unexpected end" : "unexpected " + tok);
    }
    next();
    return e;
  }

  /** Reads the next token into tok/kind. */
  private void next() throws ExpressionParserException {
    while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
    if (pos >= s.length()) { kind = 0; tok = "end"; return; }
    char c = s.charAt(pos);
    int start = pos;
    if (c == '\'') {
      StringBuffer sb = new StringBuffer();
      // A doubled quote inside a literal is one quote: 'it''s' reads as it's.
      for (pos++; ; pos++) {
        if (pos >= s.length()) throw error("unterminated string");
        char d = s.charAt(pos);
        if (d == '\'') {
          if (pos + 1 < s.length() && s.charAt(pos + 1) == '\'') { sb.append(d); pos++; continue; }
          pos++;
          break;
        }
        sb.append(d);
      }
      kind = 3; tok = sb.toString();
    } else if (Character.isDigit(c) || (c == '.' && pos + 1 < s.length() && Character.isDigit(s.charAt(pos + 1)))) {
      boolean real = false;
      while (pos < s.length()) {
        char d = s.charAt(pos);
        if (Character.isDigit(d)) { pos++; continue; }
        // A point or exponent anywhere makes it a double; '1.2.3' is gathered whole and then
        // rejected by Double.valueOf.
        if (d == '.' || d == 'e' || d == 'E') { real = true; pos++; continue; }
        // A sign belongs to the number only right after e or E, as in 1e-3; otherwise it is an
        // operator.
        if ((d == '+' || d == '-') && (s.charAt(pos - 1) == 'e' || s.charAt(pos - 1) == 'E')) { pos++; continue; }
        break;
      }
      String num = s.substring(start, pos);
      // The suffix is consumed but is not part of num: L keeps it long, F or D makes it double.
      if (pos < s.length() && (s.charAt(pos) == 'L' || s.charAt(pos) == 'l')) pos++;
      else if (pos < s.length() && "FfDd".indexOf(s.charAt(pos)) >= 0) { pos++; real = true; }
      try {
        tok = real ? (Object) Double.valueOf(num) : (Object) Long.valueOf(num);
      } catch (NumberFormatException e) {
        // Long.valueOf rejects 9223372036854775808, so -9223372036854775808 fails too, because the
        // minus is a separate unary operator.
        throw error("bad number " + num);
      }
      kind = 3;
    } else if (Character.isJavaIdentifierStart(c)) {
      while (pos < s.length() && Character.isJavaIdentifierPart(s.charAt(pos))) pos++;
      String id = s.substring(start, pos);
      for (int i = 0; i < KEYWORDS.length; i++) {
        if (KEYWORDS[i].equalsIgnoreCase(id)) { kind = 1; tok = KEYWORDS[i]; return; }
      }
      kind = 2; tok = id;
    } else {
      // Two-character operators are tried first so that <= is not read as < followed by =.
      String two = pos + 1 < s.length() ? s.substring(pos, pos + 2) : "";
      if (two.equals("<>") || two.equals("<=") || two.equals(">=")) {
        tok = two; pos += 2;
      } else if ("=<>+-*/(),".indexOf(c) >= 0) {
        tok = String.valueOf(c); pos++;
      } else {
        throw error("unexpected character '" + c + "'");
      }
      kind = 1;
    }
  }
}
