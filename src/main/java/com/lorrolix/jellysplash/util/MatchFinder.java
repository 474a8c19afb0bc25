/*
 * Finds groups of same-type elements on a grid indexed as elements[y][x], where y runs over the
 * outer array. findMatches scans every row and every column for runs of three or more, merges runs
 * that share an element, and passes the result to expandMatches. expandMatches adds elements
 * reached through magic chains and obstacle cells beside matched elements, each as its own
 * one-element group. findSwapMatches builds the groups for a swap of two elements,
 * findPossibleMove searches for a swap that would form a line, and pickRandomElements draws
 * distinct eligible cells. The methods keep no state between calls; several use an element's
 * getPosX/getPosY as grid indices, so those must agree with where it sits in the array.
 */
package com.lorrolix.jellysplash.util;

import com.badlogic.gdx.math.MathUtils;
import com.lorrolix.jellysplash.actor.element.Element;
import com.lorrolix.jellysplash.actor.element.ElementType;
import com.lorrolix.jellysplash.entity.GridPosition;
import com.lorrolix.jellysplash.entity.Magic;
import com.lorrolix.jellysplash.entity.Magic.MagicType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every method is static and works only on the grid and lists passed in. Methods that read
 * elements[0].length need at least one row, or they throw.
 */
public final class MatchFinder {

    /**
     * Builds the key "x1,y1,x2,y2", putting first the element whose x+y sum is smaller; on equal
     * sums e2 comes first. Example: e1 at (3,3) and e2 at (2,3) give sums 6 and 5, so the key is
     * "2,3,3,3". Returns that key only if the list holds it; a null list yields null, which
     * callers read as "pair not excluded".
     */
    public static String findPairKey(Element e1, Element e2, List<String> keys) {
        if (keys == null) {
            return null;
        }
        // For two orthogonal neighbours the sums differ by exactly one, so the key is the same
        // whichever order the two arguments come in.
        String key;
        if (e1.getPosX() + e1.getPosY() < e2.getPosX() + e2.getPosY()) {
            key = e1.getPosX() + "," + e1.getPosY() + "," + e2.getPosX() + "," + e2.getPosY();
        } else {
            key = e2.getPosX() + "," + e2.getPosY() + "," + e1.getPosX() + "," + e1.getPosY();
        }
        return keys.contains(key) ? key : null;
    }

    /**
     * Combines two lists of groups so that groups sharing an element become one. Example: [A,B,C]
     * and [C,D,E] share C and come out as [A,B,C,D,E]. The result lists first the g1 groups with
     * no partner, then the g2 groups with no partner, then each merged pair. If either side is
     * null or empty, the other list is returned as it is, not copied.
     */
    private static List<List<Element>> mergeGroups(List<List<Element>> g1, List<List<Element>> g2) {
        if (isNullOrEmpty(g1)) {
            return g2;
        }
        if (isNullOrEmpty(g2)) {
            return g1;
        }
        // Parallel lists: entry i of each holds the two indices of one overlapping pair.
        List<Integer> firstMatchIndices = new ArrayList<Integer>();
        List<Integer> secondMatchIndices = new ArrayList<Integer>();
        for (int i = 0; i < g1.size(); i++) {
            List<Element> line = g1.get(i);
            for (int j = 0; j < g2.size(); j++) {
                if (containsAnyElement(line, g2.get(j))) {
                    firstMatchIndices.add(i);
                    secondMatchIndices.add(j);
                    // Only the first overlapping g2 group is paired with each g1 group. A g2 group
                    // that overlaps two g1 groups is paired with both and ends up inside both
                    // merged groups.
                    break;
                }
            }
        }
        List<List<Element>> merged = new ArrayList<List<Element>>();
        for (int i = 0; i < g1.size(); i++) {
            if (!firstMatchIndices.contains(i)) {
                merged.add(g1.get(i));
            }
        }
        for (int i = 0; i < g2.size(); i++) {
            if (!secondMatchIndices.contains(i)) {
                merged.add(g2.get(i));
            }
        }
        for (int i = 0; i < firstMatchIndices.size(); i++) {
            int index1 = firstMatchIndices.get(i);
            int index2 = secondMatchIndices.get(i);
            // mergeUnique builds a new list, so neither input group is changed.
            merged.add(mergeUnique(g1.get(index1), g2.get(index2)));
        }
        return merged;
    }

    /**
     * Scans each row from index rows-1 down to 0, left to right, collecting runs of equal type. A
     * run of three or more is stored when a different type breaks it, or when the row ends. The
     * horizontal runs are then merged with the vertical runs from findVerticalMatches, so a cross
     * or L shape becomes one group. expandMatches appends the magic-linked and obstacle groups.
     * Example: a row of types R R R G stores [R,R,R] when G is reached, then starts a new run at
     * G.
     */
    public static List<List<Element>> findMatches(Element[][] elements) {
        int rows = elements.length;
        // The grid must have at least one row; elements[0] sets the column count for every row.
        int cols = elements[0].length;
        List<List<Element>> matches = new ArrayList<List<Element>>();
        for (int y = rows - 1; y >= 0; y--) {
            List<Element> sameTypeElements = new ArrayList<Element>();
            for (int x = 0; x < cols; x++) {
                Element cur = elements[y][x];
                if (cur == null) {
                    continue;
                }
                // A run may only start on a matchable element; later elements need only match the
                // type of the previous one. Null cells are skipped without ending the run.
                if (sameTypeElements.isEmpty()) {
                    if (cur.isMatchable()) {
                        sameTypeElements.add(cur);
                    }
                } else if (cur.isSameType(sameTypeElements.get(sameTypeElements.size() - 1))) {
                    sameTypeElements.add(cur);
                    // At the last column a run of three or more is stored right away. A shorter
                    // one is left in place and fails the same size test after the loop.
                    if (x == cols - 1) {
                        if (sameTypeElements.size() >= 3) {
                            matches.add(sameTypeElements);
                            sameTypeElements = new ArrayList<Element>();
                        }
                    }
                } else {
                    // A type change closes the run, and the run is kept only if it reached three.
                    if (sameTypeElements.size() >= 3) {
                        matches.add(sameTypeElements);
                    }
                    sameTypeElements = new ArrayList<Element>();
                    // The element that broke the run starts a new run only if it is matchable;
                    // otherwise the run stays empty until a matchable element appears.
                    if (cur.isMatchable()) {
                        sameTypeElements.add(cur);
                        continue;
                    }
                }
            }
            // A run still open after the last column, whose last cells are empty, is stored too.
            if (sameTypeElements.size() >= 3) {
                matches.add(sameTypeElements);
            }
        }
        List<List<Element>> verticalMatches = findVerticalMatches(elements);
        // merge & remove duplicated
        matches = mergeGroups(matches, verticalMatches);
        // The merged line groups come first in the result; expandMatches appends any extra
        // one-element groups after them.
        return expandMatches(elements, matches);
    }

    /**
     * Each draw rebuilds the eligible list in pickRandomElement, and a draw already in the result
     * is discarded and retried. The loop ends only once count distinct elements have been
     * collected, so count must not exceed the number of eligible cells. A count of zero or less
     * returns an empty list.
     */
    public static List<Element> pickRandomElements(Element[][] elements, int count) {
        List<Element> rs = new ArrayList<Element>();
        while (rs.size() < count) {
            Element e = pickRandomElement(elements);
            if (!rs.contains(e)) {
                rs.add(e);
            }
        }
        return rs;
    }

    /**
     * Looks up to two cells in each of the four directions for the selected element's type, and
     * stops a direction at the first null or different cell. Left and right cells are counted
     * together, as are up and down, and a line is kept when its count reaches two, which with the
     * selected element makes three. Example: same type at x-1 and x+1 gives a row count of 2, so
     * both cells and the selected element are returned. With no line, the result is empty. The
     * selected element must be non-null, and its position is used as its grid index.
     */
    private static List<Element> findLineNeighbors(Element[][] elements, Element selectedElement) {
        int rows = elements.length;
        int cols = elements[0].length;
        final int x = selectedElement.getPosX();
        final int y = selectedElement.getPosY();
        List<Element> groupElements = new ArrayList<Element>();
        List<Element> nearbyRowElements = new ArrayList<Element>();
        List<Element> nearbyColElements = new ArrayList<Element>();
        // 上方
        if ((y + 1 < rows) && (elements[y + 1][x] != null) && elements[y + 1][x].isSameType(selectedElement)) {
            nearbyColElements.add(elements[y + 1][x]);
            if ((y + 2 < rows) && (elements[y + 2][x] != null) && elements[y + 2][x].isSameType(selectedElement)) {
                nearbyColElements.add(elements[y + 2][x]);
            }
        }
        // 下方
        if ((y - 1 >= 0) && (elements[y - 1][x] != null) && elements[y - 1][x].isSameType(selectedElement)) {
            nearbyColElements.add(elements[y - 1][x]);
            if ((y - 2 >= 0) && (elements[y - 2][x] != null) && elements[y - 2][x].isSameType(selectedElement)) {
                nearbyColElements.add(elements[y - 2][x]);
            }
        }
        // 左方
        if ((x - 1 >= 0) && (elements[y][x - 1] != null) && elements[y][x - 1].isSameType(selectedElement)) {
            nearbyRowElements.add(elements[y][x - 1]);
            if ((x - 2 >= 0) && (elements[y][x - 2] != null) && elements[y][x - 2].isSameType(selectedElement)) {
                nearbyRowElements.add(elements[y][x - 2]);
            }
        }
        // 右方
        if ((x + 1 < cols) && (elements[y][x + 1] != null) && elements[y][x + 1].isSameType(selectedElement)) {
            nearbyRowElements.add(elements[y][x + 1]);
            if ((x + 2 < cols) && (elements[y][x + 2] != null) && elements[y][x + 2].isSameType(selectedElement)) {
                nearbyRowElements.add(elements[y][x + 2]);
            }
        }
        // 任意两个即可
        if (nearbyRowElements.size() >= 2) {
            groupElements.addAll(nearbyRowElements);
        }
        if (nearbyColElements.size() >= 2) {
            groupElements.addAll(nearbyColElements);
        }
        // 将自身也加入到集合中
        if (groupElements.size() >= 2) {
            groupElements.add(selectedElement);
        }
        return groupElements;
    }

    /**
     * Builds match groups for a swap of from and to, then passes them through expandMatches. If
     * both carry clearing magic, each becomes its own single group. Otherwise, if either carries
     * magic of type same, that one alone becomes a group; from is checked before to. In every
     * other case the lines of three through each element are searched with findLineNeighbors. An
     * empty inner result is not added, so the outer list is empty when the swap forms nothing and
     * expandMatches then adds nothing.
     */
    public static List<List<Element>> findSwapMatches(Element[][] elements, Element from, Element to) {
        List<List<Element>> r = new ArrayList<List<Element>>();
        if ((from.getMagic() != null) && (to.getMagic() != null) &&
                Magic.isClearing(from.getMagic()) && Magic.isClearing(to.getMagic())) {
            List<Element> g1 = new ArrayList<Element>();
            g1.add(from);
            List<Element> g2 = new ArrayList<Element>();
            g2.add(to);
            r.add(g1);
            r.add(g2);
        } else if ((from.getMagic() != null) && (from.getMagic().getMagicType() == MagicType.same)) {
            // same 类型的 Magic 取交换对象的类型
            from.setElementType(to.getElementType());
            List<Element> g1 = new ArrayList<Element>();
            g1.add(from);
            r.add(g1);
        } else if ((to.getMagic() != null) && (to.getMagic().getMagicType() == MagicType.same)) {
            to.setElementType(from.getElementType());
            List<Element> g1 = new ArrayList<Element>();
            g1.add(to);
            r.add(g1);
        } else {
            // Both elements are searched at the positions they report. Each result already
            // includes the element itself.
            List<Element> g1 = findLineNeighbors(elements, from);
            List<Element> g2 = findLineNeighbors(elements, to);
            if (isNotEmpty(g1)) {
                r.add(g1);
            }
            if (isNotEmpty(g2)) {
                r.add(g2);
            }
        }
        return expandMatches(elements, r);
    }

    /**
     * Scans from row 0 upward and left to right. For each matchable element it tries fixed swap
     * patterns in the order up, down, left, right, and then a swap of two adjacent clearing
     * magics. It returns the first hit: three elements for a line pattern (the element, its
     * partner and the cell that would be moved), or two for a magic pair. A pattern is skipped
     * when findPairKey finds the swap in noMovePairs. It returns null when no cell yields a move.
     */
    public static List<Element> findPossibleMove(Element[][] elements, List<String> noMovePairs) {
        int rows = elements.length;
        int cols = elements[0].length;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                Element e = elements[y][x];
                if ((e == null) || (!e.isMatchable())) {
                    continue;
                }
                // Reassigns the same values read before the loops.
                rows = elements.length;
                cols = elements[0].length;
                final int p_x = e.getPosX();
                final int p_y = e.getPosY();
                List<Element> pairs = new ArrayList<Element>();
                // break search leaves the block with pairs filled in. Reaching the end of the
                // block means no line pattern fit, and only the magic check below can then set
                // pairs.
                search:
                {
                    // 判断上方
                    if (p_y + 1 < rows) {
                        if (elements[p_y + 1][p_x] != null) {
                            if (elements[p_y + 1][p_x].isSameType(e)) {
                                if ((p_y + 2 < rows) && (elements[p_y + 2][p_x] != null) &&
                                        (elements[p_y + 2][p_x].isSolid()) &&
                                        (!elements[p_y + 2][p_x].isSameType(e))) { // 找空格
                                    if ((p_y + 3 < rows) && (elements[p_y + 3][p_x] != null) && (elements[p_y + 3][p_x].isSameType(e))
                                            && (elements[p_y + 3][p_x].isSolid()) && (findPairKey(elements[p_y + 2][p_x], elements[p_y + 3][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y + 1][p_x]);
                                        pairs.add(elements[p_y + 3][p_x]);
                                        break search;
                                    }
                                    // Here a same-type cell beside the gap, at x+1 on row y+2,
                                    // would be swapped sideways into it.
                                    if ((p_y + 2 < rows) && (p_x + 1 < cols) && (elements[p_y + 2][p_x + 1] != null) && (elements[p_y + 2][p_x + 1].isSameType(e)) &&
                                            (elements[p_y + 2][p_x + 1].isSolid()) && (findPairKey(elements[p_y + 2][p_x + 1], elements[p_y + 2][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y + 1][p_x]);
                                        pairs.add(elements[p_y + 2][p_x + 1]);
                                        break search;
                                    }
                                    if ((p_y + 2 < rows) && (p_x - 1 >= 0) && (elements[p_y + 2][p_x - 1] != null) &&
                                            (elements[p_y + 2][p_x - 1].isSameType(e)) &&
                                            (elements[p_y + 2][p_x - 1].isSolid()) &&
                                            (findPairKey(elements[p_y + 2][p_x - 1], elements[p_y + 2][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y + 1][p_x]);
                                        pairs.add(elements[p_y + 2][p_x - 1]);
                                        break search;
                                    }
                                }
                            } else if ((elements[p_y + 1][p_x].isSolid()) && (p_y + 2 < rows)) { // 找空格
                                if ((elements[p_y + 2][p_x] != null) && (elements[p_y + 2][p_x].isSameType(e))) {
                                    if ((p_x - 1 >= 0) && (p_y + 1 < rows) && (elements[p_y + 1][p_x - 1] != null) &&
                                            (elements[p_y + 1][p_x - 1].isSameType(e)) &&
                                            (elements[p_y + 1][p_x - 1].isSolid()) &&
                                            (findPairKey(elements[p_y + 1][p_x - 1], elements[p_y + 1][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y + 2][p_x]);
                                        pairs.add(elements[p_y + 1][p_x - 1]);
                                        break search;
                                    }
                                    if ((p_x + 1 < cols) && (p_y + 1 < rows) && (elements[p_y + 1][p_x + 1] != null) &&
                                            (elements[p_y + 1][p_x + 1].isSameType(e)) &&
                                            (elements[p_y + 1][p_x + 1].isSolid()) &&
                                            (findPairKey(elements[p_y + 1][p_x + 1], elements[p_y + 1][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y + 2][p_x]);
                                        pairs.add(elements[p_y + 1][p_x + 1]);
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    // 判断下方
                    if (p_y - 1 >= 0) {
                        if (elements[p_y - 1][p_x] != null) {
                            if (elements[p_y - 1][p_x].isSameType(e)) {
                                if ((p_y - 2 >= 0) && (elements[p_y - 2][p_x] != null) &&
                                        (elements[p_y - 2][p_x].isSolid()) &&
                                        (!elements[p_y - 2][p_x].isSameType(e))) { //找空格
                                    if ((p_y - 3 >= 0) && (elements[p_y - 3][p_x] != null) && (elements[p_y - 3][p_x].isSameType(e))
                                            && (elements[p_y - 3][p_x].isSolid()) && (findPairKey(elements[p_y - 3][p_x], elements[p_y - 2][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y - 1][p_x]);
                                        pairs.add(elements[p_y - 3][p_x]);
                                        break search;
                                    }
                                    if ((p_y - 2 >= 0) && (p_x + 1 < cols) && (elements[p_y - 2][p_x + 1] != null) && (elements[p_y - 2][p_x + 1].isSameType(e)) &&
                                            (elements[p_y - 2][p_x + 1].isSolid()) && (findPairKey(elements[p_y - 2][p_x + 1], elements[p_y - 2][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y - 1][p_x]);
                                        pairs.add(elements[p_y - 2][p_x + 1]);
                                        break search;
                                    }
                                    if ((p_y - 2 >= 0) && (p_x - 1 >= 0) && (elements[p_y - 2][p_x - 1] != null) &&
                                            (elements[p_y - 2][p_x - 1].isSameType(e)) &&
                                            (elements[p_y - 2][p_x - 1].isSolid()) &&
                                            (findPairKey(elements[p_y - 2][p_x - 1], elements[p_y - 2][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y - 1][p_x]);
                                        pairs.add(elements[p_y - 2][p_x - 1]);
                                        break search;
                                    }
                                }
                            } else if ((elements[p_y - 1][p_x].isSolid()) && (p_y - 2 >= 0)) { // 找空格
                                if ((elements[p_y - 2][p_x] != null) && (elements[p_y - 2][p_x].isSameType(e))) {
                                    if ((p_x - 1 >= 0) && (p_y - 1 >= 0) && (elements[p_y - 1][p_x - 1] != null) &&
                                            (elements[p_y - 1][p_x - 1].isSameType(e)) &&
                                            (elements[p_y - 1][p_x - 1].isSolid()) &&
                                            (findPairKey(elements[p_y - 1][p_x - 1], elements[p_y - 1][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y - 2][p_x]);
                                        pairs.add(elements[p_y - 1][p_x - 1]);
                                        break search;
                                    }
                                    if ((p_x + 1 < cols) && (p_y - 1 >= 0) && (elements[p_y - 1][p_x + 1] != null) &&
                                            (elements[p_y - 1][p_x + 1].isSameType(e)) &&
                                            (elements[p_y - 1][p_x + 1].isSolid()) &&
                                            (findPairKey(elements[p_y - 1][p_x + 1], elements[p_y - 1][p_x], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y - 2][p_x]);
                                        pairs.add(elements[p_y - 1][p_x + 1]);
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    // 左方
                    if (p_x - 1 >= 0) {
                        if (elements[p_y][p_x - 1] != null) {
                            if (elements[p_y][p_x - 1].isSameType(e)) {
                                if ((p_x - 2 >= 0) && (elements[p_y][p_x - 2] != null) &&
                                        (elements[p_y][p_x - 2].isSolid()) &&
                                        (!(elements[p_y][p_x - 2].isSameType(e))) && (elements[p_y][p_x - 2].isSolid())) { // 找空格
                                    if ((p_x - 3 >= 0) && (elements[p_y][p_x - 3] != null) && (elements[p_y][p_x - 3].isSameType(e))
                                            && (elements[p_y][p_x - 3].isSolid()) && (findPairKey(elements[p_y][p_x - 3], elements[p_y][p_x - 2], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x - 1]);
                                        pairs.add(elements[p_y][p_x - 3]);
                                        break search;
                                    }
                                    if ((p_x - 2 >= 0) && (p_y + 1 < rows) && (elements[p_y + 1][p_x - 2] != null) &&
                                            (elements[p_y + 1][p_x - 2].isSameType(e)) &&
                                            (elements[p_y + 1][p_x - 2].isSolid()) &&
                                            (findPairKey(elements[p_y + 1][p_x - 2], elements[p_y][p_x - 2], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x - 1]);
                                        pairs.add(elements[p_y + 1][p_x - 2]);
                                        break search;
                                    }
                                    if ((p_x - 2 >= 0) && (p_y - 1 >= 0) && (elements[p_y - 1][p_x - 2] != null) &&
                                            (elements[p_y - 1][p_x - 2].isSameType(e)) &&
                                            (elements[p_y - 1][p_x - 2].isSolid()) &&
                                            (findPairKey(elements[p_y - 1][p_x - 2], elements[p_y][p_x - 2], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x - 1]);
                                        pairs.add(elements[p_y - 1][p_x - 2]);
                                        break search;
                                    }
                                }
                            } else if ((elements[p_y][p_x - 1].isSolid()) && (p_x - 2 >= 0)) { // 找空格
                                if ((elements[p_y][p_x - 2] != null) && (elements[p_y][p_x - 2].isSameType(e))) {
                                    if ((p_y + 1 < rows) && (p_x - 1 >= 0) && (elements[p_y + 1][p_x - 1] != null) &&
                                            (elements[p_y + 1][p_x - 1].isSameType(e)) &&
                                            (elements[p_y + 1][p_x - 1].isSolid()) &&
                                            (findPairKey(elements[p_y + 1][p_x - 1], elements[p_y][p_x - 1], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x - 2]);
                                        pairs.add(elements[p_y + 1][p_x - 1]);
                                        break search;
                                    }
                                    if ((p_y - 1 >= 0) && (p_x - 1 >= 0) && (elements[p_y - 1][p_x - 1] != null) &&
                                            (elements[p_y - 1][p_x - 1].isSameType(e)) &&
                                            (elements[p_y - 1][p_x - 1].isSolid()) &&
                                            (findPairKey(elements[p_y - 1][p_x - 1], elements[p_y][p_x - 1], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x - 2]);
                                        pairs.add(elements[p_y - 1][p_x - 1]);
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    // 右方
                    if (p_x + 1 < cols) {
                        if (elements[p_y][p_x + 1] != null) {
                            if (elements[p_y][p_x + 1].isSameType(e)) {
                                if ((p_x + 2 < cols) && (elements[p_y][p_x + 2] != null) &&
                                        (elements[p_y][p_x + 2].isSolid()) &&
                                        (!(elements[p_y][p_x + 2].isSameType(e))) && (elements[p_y][p_x + 2].isSolid())) { // 找空格
                                    if ((p_x + 3 < cols) && (elements[p_y][p_x + 3] != null) && (elements[p_y][p_x + 3].isSameType(e))
                                            && (elements[p_y][p_x + 3].isSolid()) && (findPairKey(elements[p_y][p_x + 3], elements[p_y][p_x + 2], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x + 1]);
                                        pairs.add(elements[p_y][p_x + 3]);
                                        break search;
                                    }
                                    if ((p_x + 2 < cols) && (p_y + 1 < rows) && (elements[p_y + 1][p_x + 2] != null) &&
                                            (elements[p_y + 1][p_x + 2].isSameType(e)) &&
                                            (elements[p_y + 1][p_x + 2].isSolid()) &&
                                            (findPairKey(elements[p_y + 1][p_x + 2], elements[p_y][p_x + 2], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x + 1]);
                                        pairs.add(elements[p_y + 1][p_x + 2]);
                                        break search;
                                    }
                                    if ((p_x + 2 < cols) && (p_y - 1 >= 0) && (elements[p_y - 1][p_x + 2] != null) &&
                                            (elements[p_y - 1][p_x + 2].isSameType(e)) &&
                                            (elements[p_y - 1][p_x + 2].isSolid()) &&
                                            (findPairKey(elements[p_y - 1][p_x + 2], elements[p_y][p_x + 2], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x + 1]);
                                        pairs.add(elements[p_y - 1][p_x + 2]);
                                        break search;
                                    }
                                }
                            } else if ((elements[p_y][p_x + 1].isSolid()) && (p_x + 2 < cols)) { // 找空格
                                if ((elements[p_y][p_x + 2] != null) && (elements[p_y][p_x + 2].isSameType(e))) {
                                    if ((p_x + 1 < cols) && (p_y + 1 < rows) && (elements[p_y + 1][p_x + 1] != null) &&
                                            (elements[p_y + 1][p_x + 1].isSameType(e)) &&
                                            (elements[p_y + 1][p_x + 1].isSolid()) &&
                                            (findPairKey(elements[p_y + 1][p_x + 1], elements[p_y][p_x + 1], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x + 2]);
                                        pairs.add(elements[p_y + 1][p_x + 1]);
                                        break search;
                                    }
                                    if ((p_x + 1 < cols) && (p_y - 1 >= 0) && (elements[p_y - 1][p_x + 1] != null) &&
                                            (elements[p_y - 1][p_x + 1].isSameType(e)) &&
                                            (elements[p_y - 1][p_x + 1].isSolid()) &&
                                            (findPairKey(elements[p_y - 1][p_x + 1], elements[p_y][p_x + 1], noMovePairs) == null)) {
                                        pairs.add(e);
                                        pairs.add(elements[p_y][p_x + 2]);
                                        pairs.add(elements[p_y - 1][p_x + 1]);
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when no line pattern matched. An element with clearing magic
                    // next to another clearing magic is a move by itself, checked up, down, left,
                    // then right.
                    if ((e.getMagic() != null) && Magic.isClearing(e.getMagic())) {
                        // 与相邻的 Magic 互换
                        if ((p_y + 1 < rows) && (elements[p_y + 1][p_x] != null)
                                && (elements[p_y + 1][p_x].getMagic() != null)
                                && Magic.isClearing(elements[p_y + 1][p_x].getMagic())
                                && (findPairKey(e, elements[p_y + 1][p_x], noMovePairs) == null)) {
                            pairs.add(e);
                            pairs.add(elements[p_y + 1][p_x]);
                        } else if ((p_y - 1 >= 0) && (elements[p_y - 1][p_x] != null)
                                && (elements[p_y - 1][p_x].getMagic() != null)
                                && Magic.isClearing(elements[p_y - 1][p_x].getMagic())
                                && (findPairKey(e, elements[p_y - 1][p_x], noMovePairs) == null)) {
                            pairs.add(e);
                            pairs.add(elements[p_y - 1][p_x]);
                        } else if ((p_x - 1 >= 0) && (elements[p_y][p_x - 1] != null) && (elements[p_y][p_x - 1].getMagic() != null)
                                && Magic.isClearing(elements[p_y][p_x - 1].getMagic())
                                && (findPairKey(e, elements[p_y][p_x - 1], noMovePairs) == null)) {
                            pairs.add(e);
                            pairs.add(elements[p_y][p_x - 1]);
                        } else if ((p_x + 1 < cols) && (elements[p_y][p_x + 1] != null) && (elements[p_y][p_x + 1].getMagic() != null)
                                && Magic.isClearing(elements[p_y][p_x + 1].getMagic())
                                && (findPairKey(e, elements[p_y][p_x + 1], noMovePairs) == null)) {
                            pairs.add(e);
                            pairs.add(elements[p_y][p_x + 1]);
                        } else {
                            // Setting pairs to null makes the test below fail, so the scan goes on
                            // to the next cell.
                            pairs = null;
                        }
                    } else {
                        pairs = null;
                    }
                }
                // The first cell in scan order with a valid move wins. Later cells are never
                // examined.
                if (isNotEmpty(pairs)) {
                    return pairs;
                }
            }
        }
        return null;
    }

    /**
     * Adds to allElements every hittable element in the magic's affected positions, and
     * recurses into any of them that carry magic. The set check stops the recursion when magics
     * reach each other, so mutual chains end. The starting element itself is not added. Affected
     * positions are used as [posY][posX] indices and must lie inside the grid.
     */
    private static void collectLinkedElements(Element[][] elements, Element cur,
                                              Set<Element> allElements) {
        if ((cur == null) || (cur.getMagic() == null)) {
            return;
        }
        // The magic supplies the grid cells it reaches; each must lie within the grid or the array
        // access throws.
        List<GridPosition> affectedPositions = cur.getMagic().getAffectedPositions();
        if ((affectedPositions == null) || (affectedPositions.size() <= 0)) {
            return;
        }
        for (GridPosition pos : affectedPositions) {
            final Element element = elements[pos.getPosY()][pos.getPosX()];
            if ((element == null) || (!element.isHittable())) {
                continue;
            }
            if (allElements.contains(element)) {
                continue;
            }
            // Magic without affected positions returns at once in the recursive call, so it adds
            // only itself.
            allElements.add(element);
            if (element.getMagic() != null) {
                collectLinkedElements(elements, element, allElements);
            }
        }
    }

    /**
     * True only for ice, stone, staticGrower and dynamicGrower elements. A null neighbour is never
     * an obstacle.
     */
    private static boolean isObstacle(Element neighbor) {
        return (neighbor != null) && (neighbor.getElementType() != ElementType.blank) &&
                ((neighbor.getElementType() == ElementType.ice) ||
                        (neighbor.getElementType() == ElementType.stone) ||
                        (neighbor.getElementType() == ElementType.staticGrower) ||
                        (neighbor.getElementType() == ElementType.dynamicGrower));
    }

    /**
     * Returns the source groups first, as the same list objects, followed by one-element groups.
     * Those hold every element reached through magic chains from a matched element, plus every
     * obstacle next to a qualifying element, unless the element is already in a source group.
     * Example: a match [A,B,C] with an ice cell above B returns [[A,B,C],[ice]]. Only the source
     * group lists are placed in the result itself.
     */
    public static List<List<Element>> expandMatches(Element[][] elements,
                                                    List<List<Element>> sourceMatchElements) {
        List<List<Element>> matches = new ArrayList<List<Element>>();
        Set<Element> allElements = new HashSet<Element>();
        Set<Element> obstacleElements = new HashSet<Element>();
        for (List<Element> me : sourceMatchElements) {
            allElements.addAll(me);
            // obstacleElements starts with every matched element, so the neighbour scan below also
            // runs from them.
            obstacleElements.addAll(me);
            matches.add(me);
        }

        // 寻找引信们
        for (List<Element> me : sourceMatchElements) {
            // The linked elements go into obstacleElements, not allElements, so they come out as
            // separate one-element groups.
            for (Element cur : me) {
                if (cur.getMagic() != null) {
                    collectLinkedElements(elements, cur, obstacleElements);
                }
            }
        }

        // 其周边的障碍物
        final List<Element> bombElements = new ArrayList<Element>(obstacleElements);
        for (final Element cur : bombElements) {
            // Elements whose magic is not clearing do not hit the obstacles beside them.
            if ((cur.getMagic() != null) && (!Magic.isClearing(cur.getMagic()))) {
                continue;
            }

            // Non-matchable elements, such as magic-linked cells that cannot match, do not hit
            // their neighbours.
            if (!cur.isMatchable()) {
                continue;
            }

            //鸡蛋，不影响相邻的id
            if ((cur.getElementType() == ElementType.goal) || (cur.getElementType() == ElementType.egg)
                    || (cur.getElementType() == ElementType.halfEgg)) {
                continue;
            }

            final int rows = elements.length;
            final int cols = elements[0].length;
            final int p_x = cur.getPosX();
            final int p_y = cur.getPosY();
            // Only the four orthogonal neighbours are checked; diagonals are not affected.
            if ((p_y + 1 < rows) && (elements[p_y + 1][p_x] != null) &&
                    (isObstacle(elements[p_y + 1][p_x])) &&
                    (!obstacleElements.contains(elements[p_y + 1][p_x]))) {
                obstacleElements.add(elements[p_y + 1][p_x]);
            }
            if ((p_y - 1 >= 0) && (elements[p_y - 1][p_x] != null) &&
                    (isObstacle(elements[p_y - 1][p_x])) &&
                    (!obstacleElements.contains(elements[p_y - 1][p_x]))) {
                obstacleElements.add(elements[p_y - 1][p_x]);
            }
            if ((p_x - 1 >= 0) && (elements[p_y][p_x - 1] != null) &&
                    (isObstacle(elements[p_y][p_x - 1])) &&
                    (!obstacleElements.contains(elements[p_y][p_x - 1]))) {
                obstacleElements.add(elements[p_y][p_x - 1]);
            }
            if ((p_x + 1 < cols) && (elements[p_y][p_x + 1] != null) &&
                    (isObstacle(elements[p_y][p_x + 1])) &&
                    (!obstacleElements.contains(elements[p_y][p_x + 1]))) {
                obstacleElements.add(elements[p_y][p_x + 1]);
            }
        }

        // These one-element groups follow HashSet iteration order, not grid order.
        for (final Element bn : obstacleElements) {
            if (allElements.contains(bn)) {
                continue;
            }
            List<Element> list = new ArrayList<Element>();
            list.add(bn);
            matches.add(list);
        }
        return matches;
    }

    /**
     * Null and empty are treated alike.
     */
    public static boolean isNullOrEmpty(List<?> list) {
        return (list == null) || (list.size() <= 0);
    }

    /**
     * Eligible cells are non-null, matchable, carry no magic, and are not eggs or half eggs.
     * MathUtils.random includes both bounds, so the index covers the whole list. At least one
     * eligible cell must exist.
     */
    private static Element pickRandomElement(Element[][] elements) {
        int rows = elements.length;
        int cols = elements[0].length;
        // The list is built anew on every call, so it reflects the grid as it is now.
        List<Element> list = new ArrayList<Element>();
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                final Element e = elements[y][x];
                if ((e != null) && e.isMatchable() && (e.getMagic() == null) &&
                        (e.getElementType() != ElementType.egg) && (e.getElementType() != ElementType.halfEgg)) {
                    list.add(e);
                }
            }
        }
        return list.get(MathUtils.random(0, list.size() - 1));
    }

    /**
     * Every element's posY is compared with the first one's. A single element gives true, and an
     * empty list throws from get(0).
     */
    public static boolean isSameRow(List<Element> list) {
        int posY = list.get(0).getPosY();
        for (Element entry : list) {
            if (posY != entry.getPosY()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The column version of the row scan in findMatches. Each column is walked from row rows-1
     * down to 0, and the same run rules apply, so vertical groups list their elements from the
     * highest row index downward. Null cells are skipped without ending a run.
     */
    private static List<List<Element>> findVerticalMatches(Element[][] elements) {
        int rows = elements.length;
        int cols = elements[0].length;
        List<List<Element>> matches = new ArrayList<List<Element>>();
        for (int x = 0; x < cols; x++) {
            List<Element> sameTypeElements = new ArrayList<Element>();
            for (int y = rows - 1; y >= 0; y--) {
                Element cur = elements[y][x];
                if (cur == null) {
                    continue;
                }
                if (sameTypeElements.isEmpty()) {
                    if (cur.isMatchable()) {
                        sameTypeElements.add(cur);
                    }
                } else if (cur.isSameType(sameTypeElements.get(sameTypeElements.size() - 1))) {
                    sameTypeElements.add(cur);
                    // Row 0 is the last cell in the walk, so a run of three or more is stored
                    // there.
                    if (y == 0) {
                        if (sameTypeElements.size() >= 3) {
                            matches.add(sameTypeElements);
                            sameTypeElements = new ArrayList<Element>();
                        }
                    }
                } else {
                    // A type change closes the run, and the run is kept only if it reached three.
                    if (sameTypeElements.size() >= 3) {
                        matches.add(sameTypeElements);
                    }
                    sameTypeElements = new ArrayList<Element>();
                    if (cur.isMatchable()) {
                        sameTypeElements.add(cur);
                        continue;
                    }
                }
            }
            // A run still open after row 0, whose lowest cells are empty, is stored too.
            if (sameTypeElements.size() >= 3) {
                matches.add(sameTypeElements);
            }
        }
        return matches;
    }

    /**
     * Compares every pair with equals and stops at the first hit. An empty list on either side
     * gives false.
     */
    private static boolean containsAnyElement(List<Element> entries1, List<Element> entries2) {
        for (Element e1 : entries1) {
            for (Element e2 : entries2) {
                if (e1.equals(e2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the order of entries1 and appends only the elements of entries2 not already present.
     * Example: [A,B,C] and [C,D] give [A,B,C,D]. It builds a new list and changes neither input.
     */
    private static List<Element> mergeUnique(List<Element> entries1, List<Element> entries2) {
        List<Element> rs = new ArrayList<Element>(entries1);
        for (Element e2 : entries2) {
            if (!rs.contains(e2)) {
                rs.add(e2);
            }
        }
        return rs;
    }

    /**
     * The reverse of isNullOrEmpty; null counts as empty.
     */
    public static boolean isNotEmpty(List<?> list) {
        return (list != null) && (list.size() > 0);
    }
}
