package com.lansato.lxhmjk.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging that goes to the planted trees; nothing is logged until a tree is planted.
 */
public class Timber {

    private static final List<Tree> trees = new ArrayList<>();

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void d(String tag, String message) {
        for (Tree tree : trees) {
            tree.log(tag, message);
        }
    }

    public abstract static class Tree {
        protected abstract void log(String tag, String message);
    }
}
