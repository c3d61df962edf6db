/*
 * Rewrites a LaTeX-style math string into plain function-call notation, such as
 * "operatorname{sin}x+1" into "sin(x)+1". The constructor first cleans the input with
 * removewhitespaces. It then passes the string through one ProcessInputTwo call per token, each
 * fed the previous result, and finally turns every remaining brace into a parenthesis; getOutput
 * returns that result. ProcessInputTwo rewrites the first match of its token and recurses until
 * none is left, calling toAddBrace when the argument has no group of its own. toAddBrace uses
 * topLevelIndex to find where that argument ends.
 */
package com.ixsatec.photo_math.solver.data;

import android.util.Log;

public class NewParser {
    /**
     * Cleaned input after removewhitespaces, set once by the constructor.
     */
    String input="";
    /**
     * Converted string, assigned at the end of the constructor and read through getOutput.
     */
    String output ="";
    /**
     * Does the whole conversion, so the result is fixed once the object is built.
     */
    public NewParser (String input){
      // Spaces must go first so that a token written with inner spaces, such as "\left (", matches
      // the patterns used later.
      this.input= removewhitespaces(input);

      Log.i("parser data",this.input);

      // sqrt[3] must run before plain sqrt, which would otherwise match inside it and leave "[3]"
      // in the argument.
      String s =ProcessInputTwo("sqrt[3]",this.input);
      s =ProcessInputTwo("sqrt",s);
      // The inverse forms run before plain sin, cos and tan, since "operatorname{sin}" is a prefix
      // of "operatorname{sin}^{-1}" and would leave "^{-1}" behind.
      s =ProcessInputTwo("operatorname{sin}^{-1}",s);
      s =ProcessInputTwo("operatorname{cos}^{-1}",s);
      s =ProcessInputTwo("operatorname{tan}^{-1}",s);
      s =ProcessInputTwo("operatorname{sinh}",s);
      s =ProcessInputTwo("operatorname{cosh}",s);
      s =ProcessInputTwo("operatorname{tanh}",s);
      s =ProcessInputTwo("operatorname{sin}",s);
      s = ProcessInputTwo("operatorname{cos}",s);
      s =ProcessInputTwo("operatorname{tan}",s);
      s= ProcessInputTwo("operatorname{log}_{10}",s);
      // Plain log runs after log_{10}, which it is a prefix of.
      s= ProcessInputTwo("operatorname{log}",s);
      s= ProcessInputTwo("operatorname{ln}",s);
      // The query already holds the opening brace, which becomes "exp(", and its matching "}"
      // becomes ")" in removeBraces.
      s =ProcessInputTwo("e^{",s);
      // Runs last because ProcessInputTwo treats an argument starting with "{" as grouped;
      // "tan{x}" only becomes "tan(x)" here.
      s=removeBraces(s);

      output = s;
    }
public String getOutput(){
        return output;
}




// Replaces every occurrence of the LaTeX token with its function name,
// adding an opening parenthesis when the argument is not already grouped.
public static String ProcessInputTwo (String query, String s){
    // Logs every call, so the log shows how many recursion steps each token took.
    Log.i("no.of.calls",query+"//"+s);
    // Base case: each step removes one match, and no replacement text contains its own query, so
    // the recursion ends once none is left. Depth grows with the number of matches.
    if (!s.contains(query)){return s;}
    // Each branch follows the same steps: split s around the first match and write the plain name
    // in its place. If the argument is empty or already starts with "{" or "(", it recurses at
    // once; otherwise toAddBrace wraps the argument in parentheses and it recurses on that.
    if (query.equals("sqrt[3]"))
        {
            int start=s.indexOf("sqrt[3]");
            String front = s.substring(0, start);
            String back = s.substring(start+query.length(), s.length());
            // The grouped form adds no parenthesis here: "sqrt[3]{8}" becomes "³√{8}" and later
            // "³√(8)".
            s = front+"³√"+back;
            // A match at the very end has no argument; being the first match it is also the last,
            // so the next call only meets the base case.
            if (back==null|| back.equalsIgnoreCase("")) {
                return ProcessInputTwo(query,s);
            }
            Character next = back.charAt(0);
            if (next.equals('{')||next.equals('(')) {
                return ProcessInputTwo(query,s);
            }
            // Ungrouped argument: "sqrt[3]8+1" becomes "³√(8)+1".
            String added=toAddBrace("³√(",back,front,s);
            return ProcessInputTwo(query,added);
        }
        if (query.equals("sqrt"))
        {
            int start=s.indexOf("sqrt");
            String front = s.substring(0, start);
            String back = s.substring(start+query.length(), s.length());
            // The capital S keeps the result from matching "sqrt" again. The leading space appears
            // only on the grouped path: "sqrt{x}" becomes " Sqrt{x}", while "sqrtx" becomes
            // "Sqrt(x)".
            s = front+" Sqrt"+back;
            if (back==null|| back.equalsIgnoreCase("")) {
                return ProcessInputTwo(query,s);
            }
            Character next = back.charAt(0);
            if (next.equals('{')||next.equals('(')) {
                return ProcessInputTwo(query,s);
            }
            String added=toAddBrace("Sqrt(",back,front,s);
            return ProcessInputTwo(query,added);
        }
        if (query.equalsIgnoreCase("operatorname{sin}^{-1}")){
            int start=s.indexOf("operatorname{sin}^{-1}");
            String front = s.substring(0, start);
            String back = s.substring(start+query.length(), s.length());
            // "operatorname{sin}^{-1}x" gives "asin(x)"; acos and atan follow the same pattern.
            s = front+" asin"+back;
            if (back==null|| back.equalsIgnoreCase("")) {
                return ProcessInputTwo(query,s);
            }
            Character next = back.charAt(0);
            if (next.equals('{')||next.equals('(')) {
                return ProcessInputTwo(query,s);
            }
            String added=toAddBrace("asin(",back,front,s);
            return ProcessInputTwo(query,added);
        }
        if (query.equalsIgnoreCase("operatorname{cos}^{-1}")){
            int start=s.indexOf("operatorname{cos}^{-1}");
            String front = s.substring(0, start);
            String back = s.substring(start+query.length(), s.length());
            s = front+" acos"+back;
            if (back==null|| back.equalsIgnoreCase("")) {
                return ProcessInputTwo(query,s);
            }
            Character next = back.charAt(0);
            if (next.equals('{')||next.equals('(')) {
                return ProcessInputTwo(query,s);
            }
            String added=toAddBrace("acos(",back,front,s);
            return ProcessInputTwo(query,added);
        }
        if (query.equalsIgnoreCase("operatorname{tan}^{-1}")){
            int start=s.indexOf("operatorname{tan}^{-1}");
            String front = s.substring(0, start);
            String back = s.substring(start+query.length(), s.length());
            s = front+" atan"+back;
            if (back==null|| back.equalsIgnoreCase("")) {
                return ProcessInputTwo(query,s);
            }
            Character next = back.charAt(0);
            if (next.equals('{')||next.equals('(')) {
                return ProcessInputTwo(query,s);
            }
            String added=toAddBrace("atan(",back,front,s);
            return ProcessInputTwo(query,added);
        }
        if (query.equalsIgnoreCase("operatorname{sinh}")){
            int start=s.indexOf("operatorname{sinh}");
            String front = s.substring(0, start);
            String back = s.substring(start+query.length(), s.length());
            s = front+" sinh"+back;
            if (back==null|| back.equalsIgnoreCase("")) {
                return ProcessInputTwo(query,s);
            }
            Character next = back.charAt(0);
            if (next.equals('{')||next.equals('(')) {
                return ProcessInputTwo(query,s);
            }
            String added=toAddBrace("sinh(",back,front,s);
            return ProcessInputTwo(query,added);
        }
    if (query.equalsIgnoreCase("operatorname{cosh}")){
        int start=s.indexOf("operatorname{cosh}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        s = front+" cosh"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("cosh(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("operatorname{tanh}")){
        int start=s.indexOf("operatorname{tanh}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        s = front+" tanh"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("tanh(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("operatorname{sin}")){
        int start=s.indexOf("operatorname{sin}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        // Unlike the inverse and hyperbolic branches, sin, cos and tan are written without a
        // leading space.
        s = front+"sin"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("sin(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("operatorname{cos}")){
        int start=s.indexOf("operatorname{cos}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        s = front+"cos"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("cos(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("operatorname{tan}")){
        int start=s.indexOf("operatorname{tan}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        s = front+"tan"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("tan(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("operatorname{log}_{10}")){
        int start=s.indexOf("operatorname{log}_{10}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        s = front+"log10"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("log10(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("operatorname{log}")){
        int start=s.indexOf("operatorname{log}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        // Plain log maps to log10 just like log_{10}, so "operatorname{log}100" gives
        // "log10(100)".
        s = front+"log10"+back;
        if (back==null|| back.equalsIgnoreCase("")) {
            return ProcessInputTwo(query,s);
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("log10(",back,front,s);
        return ProcessInputTwo(query,added);
    }
    if (query.equalsIgnoreCase("e^{")){
        int start=s.indexOf("e^{");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        
        // No argument check here, since the brace was part of the match: "e^{x}+1" becomes
        // "exp(x}+1", which removeBraces turns into "exp(x)+1".
        s=front+"exp(";
        s=s+back;
        return ProcessInputTwo(query,s);
    }
    if (query.equalsIgnoreCase("operatorname{ln}")){
        int start=s.indexOf("operatorname{ln}");
        String front = s.substring(0, start);
        String back = s.substring(start+query.length(), s.length());
        s = front+"ln"+back;
        // Returning s directly gives the same result as recursing, because a first match that ends
        // the string is also the last.
        if (back==null|| back.equalsIgnoreCase("")) {
            return s;
        }
        Character next = back.charAt(0);
        if (next.equals('{')||next.equals('(')) {
            return ProcessInputTwo(query,s);
        }
        String added=toAddBrace("ln(",back,front,s);
        return ProcessInputTwo(query,added);
    }

        // A query with no branch is returned unchanged, even when s contains it.
        return s;


}

// Closes the function's parenthesis before the first operator of the argument,
// or where the argument ends if there is none.
public static String toAddBrace (String func, String back, String front, String s){
        // The closing point is chosen by operator priority: the first '+' or '-' if any, else the
        // first '*' or '/'. Only operators outside any group count, and the argument never runs
        // past the '}' or ')' that closes the group holding the function. Example: front "2+",
        // func "sin(", back "x-1+y" gives "2+sin(x)-1+y". back "x*y+1" gives "sin(x*y)+1". back
        // "x}{2}" gives "sin(x)}{2}". With no operator or closer, the parenthesis closes at the end.
        int close = topLevelIndex(back,"+-");
        // The '+' and '-' branches build the same result: the argument stops just before the
        // operator, which stays in rest. '^' and digits are not operators here, so "x^2+1" gives
        // "sin(x^2)+1".
        if(close>=0&&back.charAt(close)=='+'){
            String argument=back.substring(0,close);
            String rest=back.substring(close,back.length());
            String added=argument+")"+rest;
            added=front+func+added;
            return added;
        }
    if(close>=0){
        String argument=back.substring(0,close);
        String rest=back.substring(close,back.length());
        String added=argument+")"+rest;
        added=front+func+added;
        return added;
    }
    // Reached only when back has no top-level '+' or '-'. '*' and '/' then end the argument, so
    // "x/2" gives "sin(x)/2".
    close = topLevelIndex(back,"*/");
    if(close>=0&&back.charAt(close)=='*'){
        String argument=back.substring(0,close);
        String rest=back.substring(close,back.length());
        String added=argument+")"+rest;
        added=front+func+added;
        return added;
    }
    if(close>=0){
        String argument=back.substring(0,close);
        String rest=back.substring(close,back.length());
        String added=argument+")"+rest;
        added=front+func+added;
        return added;
    }
    // With no top-level operator, the argument runs to the '}' or ')' that closes the enclosing
    // group: back "x)" gives "sin(x))", the added ')' landing before the group's own.
    close = topLevelIndex(back,"})");
    // Without such a closer the parenthesis goes at the end, so back "2x" gives "sin(2x)".
    if(close<0){close=back.length();}
    String added=front+func+back.substring(0,close)+")"+back.substring(close);
            return added;
}

// Index in back of the first character of chars outside any group, or -1 if there is none
// before the group that holds back closes.
static int topLevelIndex (String back, String chars){
    // Nesting level of '{' and '(' seen so far within back.
    int depth=0;
    for (int i=0;i<back.length();i++){
        char c=back.charAt(i);
        // The match test comes before the depth update, so a closer listed in chars is found at
        // depth 0 before it could drive depth below zero; toAddBrace relies on this when it passes
        // "})".
        if (depth==0&&chars.indexOf(c)>=0){return i;}
        if (c=='{'||c=='('){depth++;}
        if (c=='}'||c==')'){depth--;}
        // Negative depth means back has left the group that holds the function. Example: "(a+b)-c"
        // with "+-" skips the '+' at depth 1 and returns 5.
        if (depth<0){return -1;}
    }
    return -1;
}


public String removewhitespaces (String s){
        s=s.replaceAll(" ","");
        // As a regex, "\\\\pi" matches the literal text \pi.
        s=s.replaceAll("\\\\pi","π");
    // The '.' matches any one character, so \left followed by any delimiter, such as "\left[",
    // becomes "("; the escaped replacement yields a plain parenthesis.
    s=s.replaceAll("\\\\left.","\\(");
    s=s.replaceAll("\\\\right.","\\)");
        return s;
    }
public String removeBraces (String s){
    // Every brace becomes a parenthesis, turning grouped arguments such as " Sqrt{x}" into calls
    // like " Sqrt(x)".
    s=s.replaceAll("\\{","\\(");
    s=s.replaceAll("\\}","\\)");
    return s;
}




}
