/*
 * Stand-in for the host framework's DialogHelper: builds a real modal dialog. Components added
 * with a name are bound through the ComponentBinder: prompt fills them, OK validates and stores
 * each, then runs the OK callback, and only a true answer closes the dialog.
 * prompt answers 1 for OK, 2 for Yes, 3 for No and 0 for Cancel or a closed dialog.
 */
package intradoc.gui;

import intradoc.common.Help;
import intradoc.common.LocaleUtils;
import intradoc.common.ServiceException;
import intradoc.common.SystemInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class DialogHelper extends ContainerHelper {
    public JDialog m_dialog;
    protected SystemInterface m_sys;
    protected JPanel m_buttonPanel = new JPanel();
    protected ComponentBinder m_componentBinder;
    protected Vector<DynamicComponentExchange> m_bindings = new Vector<>();
    protected int m_result;

    public DialogHelper(SystemInterface sys, String title, boolean isModal) {
        this(sys, title, isModal, true);
    }

    public DialogHelper(SystemInterface sys, String title, boolean isModal, boolean isResizable) {
        m_sys = sys;
        Window owner = sys == null ? null : sys.getMainWindow();
        m_dialog = new JDialog(owner, title,
                isModal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        m_dialog.setResizable(isResizable);
        m_dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        m_dialog.getContentPane().add(m_mainPanel, BorderLayout.CENTER);
        m_dialog.getContentPane().add(m_buttonPanel, BorderLayout.SOUTH);
    }

    public JPanel initStandard(ComponentBinder binder, DialogCallback okCallback, int buttons, boolean hasHelp,
            String helpPage) {
        m_componentBinder = binder;
        m_mainPanel.setLayout(new GridBagLayout());
        addOK(okCallback);
        addButton("Cancel", 0);
        if (hasHelp) {
            JButton help = new JButton("Help");
            help.addActionListener(e -> {
                try {
                    Help.display(helpPage, null);
                } catch (ServiceException ex) {
                    MessageBox.reportError(m_sys, LocaleUtils.createMessageListFromThrowable(ex));
                }
            });
            m_buttonPanel.add(help);
        }
        return m_mainPanel;
    }

    public void initDialogType(int type) {
        addButton("Yes", 2);
        addButton("No", 3);
    }

    public void addOK(DialogCallback okCallback) {
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            if (storeComponentValues() && (okCallback == null || okCallback.handleDialogEvent(e))) {
                close(1);
            }
        });
        m_buttonPanel.add(ok);
    }

    protected void addButton(String label, int result) {
        JButton b = new JButton(label);
        b.addActionListener(e -> close(result));
        m_buttonPanel.add(b);
    }

    protected void close(int result) {
        m_result = result;
        m_dialog.dispose();
    }

    public Component[] addLabelEditPair(JPanel panel, String label, int columns, String name) {
        return addLabelFieldPair(panel, label, new CustomTextField(columns), name);
    }

    public Component[] addLabelFieldPair(JPanel panel, String label, Component field, String name) {
        if (!(panel.getLayout() instanceof GridBagLayout)) {
            panel.setLayout(new GridBagLayout());
        }
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(2, 4, 2, 4);
        gc.anchor = GridBagConstraints.EAST;
        JLabel lbl = new JLabel(label);
        panel.add(lbl, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        panel.add(field, gc);
        if (name != null && name.length() > 0) {
            DynamicComponentExchange exchange = new DynamicComponentExchange();
            exchange.m_compName = name;
            exchange.m_component = (JTextComponent) field;
            m_bindings.add(exchange);
        }
        return new Component[] { lbl, field };
    }

    protected boolean storeComponentValues() {
        for (DynamicComponentExchange exchange : m_bindings) {
            exchange.m_compValue = exchange.m_component.getText();
            exchange.m_errorMessage = null;
            if (!m_componentBinder.validateComponentValue(exchange)) {
                if (exchange.m_errorMessage != null) {
                    MessageBox.reportError(m_sys, exchange.m_errorMessage);
                }
                return false;
            }
            m_componentBinder.exchangeComponentValue(exchange, false);
        }
        return true;
    }

    public int prompt() {
        for (DynamicComponentExchange exchange : m_bindings) {
            m_componentBinder.exchangeComponentValue(exchange, true);
            if (exchange.m_compValue != null) {
                exchange.m_component.setText(exchange.m_compValue);
            }
        }
        m_result = 0;
        m_dialog.pack();
        m_dialog.setLocationRelativeTo(m_dialog.getOwner());
        m_dialog.setVisible(true);
        return m_result;
    }

    public void show() {
        prompt();
    }
}
