package app.template;

import javax.swing.tree.TreeNode;

/**
 * Abstract template node combining the ButtonClickListener base with Swing's TreeNode contract.
 */
public abstract class TemplateTreeNode extends ButtonClickListener implements TreeNode {
}
