package weblogic.utils.expressions;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A parsed message selector (a tree of these nodes, built by ExpressionParser). Values are
 * Boolean, Long, Double, String or null (unknown); the logic is SQL three-valued, and a message
 * matches only if the whole expression is TRUE. Serializable, so selectors travel to the server.
 */
public class Expression implements Serializable {
  /**
   * EQ..GE must stay consecutive and in this order, since the parser builds them as EQ + index
   * into its operator table.
   */
  static final int LITERAL = 0, IDENT = 1, AND = 2, OR = 3, NOT = 4, EQ = 5, NE = 6, LT = 7,
      LE = 8, GT = 9, GE = 10, ADD = 11, SUB = 12, MUL = 13, DIV = 14, NEG = 15, BETWEEN = 16,
      IN = 17, LIKE = 18, ISNULL = 19;

  private final int op;
  private final Object value;          // literal, identifier name, LIKE pattern or IN list
  private final Expression[] args;

  Expression(int op, Object value, Expression[] args) {
    this.op = op;
    this.value = value;
    this.args = args;
  }

  /** True only if the selector evaluates to TRUE for the message (unknown counts as false). */
  public boolean evaluate(Message m) throws ExpressionEvaluationException {
    return Boolean.TRUE.equals(eval(m));
  }

  private Object eval(Message m) throws ExpressionEvaluationException {
    switch (op) {
    case LITERAL:
      return value;
    case IDENT:
      return lookup(m, (String) value);
    case AND: {
      Object a = args[0].eval(m);
      // FALSE AND anything is FALSE, even unknown, so the right side is not evaluated.
      if (Boolean.FALSE.equals(a)) return Boolean.FALSE;
      Object b = args[1].eval(m);
      if (Boolean.FALSE.equals(b)) return Boolean.FALSE;
      // Both TRUE here; an unknown or non-boolean operand makes the result unknown.
      return (a instanceof Boolean && b instanceof Boolean) ? Boolean.TRUE : null;
    }
    case OR: {
      Object a = args[0].eval(m);
      // TRUE OR anything is TRUE; the right side is not evaluated.
      if (Boolean.TRUE.equals(a)) return Boolean.TRUE;
      Object b = args[1].eval(m);
      if (Boolean.TRUE.equals(b)) return Boolean.TRUE;
      return (a instanceof Boolean && b instanceof Boolean) ? Boolean.FALSE : null;
    }
    case NOT: {
      Object a = args[0].eval(m);
      return a instanceof Boolean ? Boolean.valueOf(!((Boolean) a).booleanValue()) : null;
    }
    case ISNULL:
      // Never unknown: IS NULL gives TRUE or FALSE even for a missing property.
      return Boolean.valueOf(args[0].eval(m) == null);
    case NEG: {
      Object a = args[0].eval(m);
      // Long.MIN_VALUE negates to itself, since long arithmetic wraps.
      if (a instanceof Long) return new Long(-((Long) a).longValue());
      return a instanceof Double ? new Double(-((Double) a).doubleValue()) : null;
    }
    case ADD: case SUB: case MUL: case DIV:
      // arith reads this node's op to pick the operation.
      return arith(args[0].eval(m), args[1].eval(m));
    case BETWEEN: {
      Object v = args[0].eval(m);
      // x BETWEEN a AND b is a <= x AND x <= b with AND's unknown rules: one FALSE bound decides.
      Boolean lo = compare(GE, v, args[1].eval(m)), hi = compare(LE, v, args[2].eval(m));
      if (Boolean.FALSE.equals(lo) || Boolean.FALSE.equals(hi)) return Boolean.FALSE;
      return lo == null || hi == null ? null : Boolean.TRUE;
    }
    case IN: {
      Object v = args[0].eval(m);
      // IN applies only to strings; a number or missing value gives unknown.
      if (!(v instanceof String)) return null;
      String[] list = (String[]) value;
      for (int i = 0; i < list.length; i++) {
        if (list[i].equals(v)) return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    case LIKE: {
      Object v = args[0].eval(m);
      if (!(v instanceof String)) return null;
      // matches() tests the whole string, as LIKE requires; the pattern was compiled once by the
      // parser.
      return Boolean.valueOf(((Pattern) value).matcher((String) v).matches());
    }
    default:
      // EQ through GE.
      return compare(op, args[0].eval(m), args[1].eval(m));
    }
  }

  private Object arith(Object a, Object b) throws ExpressionEvaluationException {
    // An unknown or non-numeric operand makes the result unknown.
    if (!(a instanceof Number) || !(b instanceof Number)) return null;
    // Long only when both are Long; one Double makes it double, e.g. 1 / 2 = 0 but 1 / 2.0 = 0.5.
    if (a instanceof Long && b instanceof Long) {
      long x = ((Long) a).longValue(), y = ((Long) b).longValue();
      switch (op) {
      // Long arithmetic wraps on overflow without error.
      case ADD: return new Long(x + y);
      case SUB: return new Long(x - y);
      case MUL: return new Long(x * y);
      default:
        // Integer division by zero is an evaluation error; double division below gives Infinity or
        // NaN instead.
        if (y == 0) throw new ExpressionEvaluationException("division by zero");
        // Truncates toward zero: -7 / 2 = -3.
        return new Long(x / y);
      }
    }
    double x = ((Number) a).doubleValue(), y = ((Number) b).doubleValue();
    switch (op) {
    case ADD: return new Double(x + y);
    case SUB: return new Double(x - y);
    case MUL: return new Double(x * y);
    default: return new Double(x / y);
    }
  }

  /** Numbers compare with all operators; strings and booleans only with = and <>. */
  private static Boolean compare(int op, Object a, Object b) {
    // An unknown operand gives unknown, so NULL = NULL is not TRUE; IS NULL is the test for null.
    if (a == null || b == null) return null;
    int c;
    if (a instanceof Number && b instanceof Number) {
      if (a instanceof Long && b instanceof Long) {
        long x = ((Long) a).longValue(), y = ((Long) b).longValue();
        c = x < y ? -1 : (x == y ? 0 : 1);
      } else {
        // Mixed long and double compare as doubles; Double.compare sorts NaN highest and -0.0
        // below 0.0.
        c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
      }
    } else if (a.getClass() == b.getClass() && (op == EQ || op == NE)) {
      // 1 only means unequal; no ordering is computed.
      c = a.equals(b) ? 0 : 1;
    } else {
      return null;
    }
    switch (op) {
    case EQ: return Boolean.valueOf(c == 0);
    case NE: return Boolean.valueOf(c != 0);
    case LT: return Boolean.valueOf(c < 0);
    case LE: return Boolean.valueOf(c <= 0);
    case GT: return Boolean.valueOf(c > 0);
    default: return Boolean.valueOf(c >= 0);
    }
  }

  /** Header fields by their JMS names, otherwise the message property (numbers widened). */
  private static Object lookup(Message m, String name) throws ExpressionEvaluationException {
    try {
      Object v;
      if (name.equals("JMSDeliveryMode")) {
        // Delivery mode compares as the string 'PERSISTENT' or 'NON_PERSISTENT', not its int code.
        return m.getJMSDeliveryMode() == DeliveryMode.PERSISTENT ? "PERSISTENT" : "NON_PERSISTENT";
      } else if (name.equals("JMSPriority")) {
        // Header ints and longs become Long so they compare with numeric literals.
        return new Long(m.getJMSPriority());
      } else if (name.equals("JMSTimestamp")) {
        return new Long(m.getJMSTimestamp());
      } else if (name.equals("JMSMessageID")) {
        return m.getJMSMessageID();
      } else if (name.equals("JMSCorrelationID")) {
        return m.getJMSCorrelationID();
      } else if (name.equals("JMSType")) {
        return m.getJMSType();
      }
      v = m.getObjectProperty(name);
      // Float widens to Double, other numbers to Long, so arith and compare see only these two
      // numeric types.
      if (v instanceof Float || v instanceof Double) return new Double(((Number) v).doubleValue());
      if (v instanceof Number) return new Long(((Number) v).longValue());
      // Strings, Booleans and null (property absent) pass through.
      return v;
    } catch (JMSException e) {
      // The JMSException is folded into the text; it is not chained as a cause.
      throw new ExpressionEvaluationException("cannot read " + name + ": " + e);
    }
  }

  public String toString() {
    if (op == LITERAL) return value instanceof String ? "'" + value + "'" : String.valueOf(value);
    if (op == IDENT) return (String) value;
    // Operators print as their numeric op code, e.g. (5 x 1) for x = 1.
    StringBuffer sb = new StringBuffer("(").append(op);
    for (int i = 0; i < args.length; i++) sb.append(' ').append(args[i]);
    return sb.append(')').toString();
  }
}
