package br.com.dratalor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tela de assinatura: shown instead of the catalogue while there is no valid subscription.
 */
public final class AssinaturaActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assinatura);
    }
}
