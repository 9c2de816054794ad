/*
 * Binds each skill row of a training list and lets the player spread free training points across
 * skills with plus and minus buttons on each row. The pool of free points is read once from the
 * save when the adapter is built and then kept in point, while pointCount tallies the points
 * handed out here. Each click changes both counters, mirrors the change in
 * SkillsActivity.pointCount and in the lvlPoint of whichever of the actor's six skills has the
 * row's id, and rewrites the two activity text views. A row shows its skill's assigned points as
 * up to eight lit segments and as a lighter second band on its progress bar. Both text views must
 * be handed in through the setters before the first row is bound.
 */
package com.selredor.rapstar.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.Activity.SkillsActivity;
import com.selredor.rapstar.Classes.Skills;
import com.selredor.rapstar.R;

import java.util.ArrayList;

public class SkillsAdapter extends ArrayAdapter<Skills> {
    /**
     * Free training points still to hand out, copied from the save once when the adapter is
     * created; later changes to the save's training count are not picked up, and that count itself
     * is not changed here.
     */
    int point = MainActivity.save.getTrainingCount();
    /**
     * Points handed out through this adapter since it was created; the button label shows three
     * times this number, so 4 points give 12.
     */
    private int pointCount =0;
    Context context;
    private TextView textView;
    private TextView buttonText;

    /**
     * The same list is given to the ArrayAdapter superclass, which takes the row count from it,
     * and getView reads entries from it by position.
     */
    public SkillsAdapter(Context context, int resource, ArrayList<Skills> objects) {
        super(context, resource, objects);
        this.skillsList = objects;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private ArrayList<Skills> skillsList;
    private LayoutInflater inflater;

    /**
     * Rewrites the activity's button label from pointCount times three; buttonText must have been
     * set through setButtonTextView, or setText on the null field throws a NullPointerException.
     */
    private void setTextButton() {
        buttonText.setText(context.getString(R.string.traning_button_text,pointCount * 3));
    }

    /**
     * Shows the remaining free points in the view set through setActivityTextView, which must have
     * been called first.
     */
    private void setTextOnView(){
        textView.setText(context.getString(R.string.set_start_points,point));
    }
    /**
     * Reuses the row view and its cached holder when one is passed in, then rebinds each part that
     * varies by skill, because a recycled row still carries an earlier skill's state. Both
     * activity labels are also refreshed on every bind, so they always show the adapter's current
     * counters.
     */
    @Override
    public View getView(final int position,  View convertView,  ViewGroup parent) {
        SkillsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.skills_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder viewHolder = holder;
        final Skills skill = skillsList.get(position);
        holder.skillName.setText(skill.getName());
        holder.skillLvl.setText(context.getString(R.string.skill_lvl, skill.getLevel()));
        setTextOnView();
        setTextButton();

        // A recycled row may come from another skill, so its count and lit segments are taken
        // from this skill's assigned points.
        holder.count = skill.lvlPoint;
        // Segment k is lit when count is at least k: with 3 points, segments 1 to 3 use the
        // enabled shape and 4 to 8 the disabled one.
        holder.line1.setImageResource(holder.count > 0 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line2.setImageResource(holder.count > 1 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line3.setImageResource(holder.count > 2 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line4.setImageResource(holder.count > 3 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line5.setImageResource(holder.count > 4 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line6.setImageResource(holder.count > 5 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line7.setImageResource(holder.count > 6 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);
        holder.line8.setImageResource(holder.count > 7 ? R.drawable.shape_skill_line_enable : R.drawable.shape_skill_line_disable);

        // Segments 5 to 8 appear only once the save's point cap passes 4, 5, 6 or 7; a cap of 6
        // shows segments 5 and 6. This code only makes them visible and never hides them again.
        if (MainActivity.save.getPointMax() > 4)holder.line5.setVisibility(View.VISIBLE);
        if (MainActivity.save.getPointMax() > 5)holder.line6.setVisibility(View.VISIBLE);
        if (MainActivity.save.getPointMax() > 6)holder.line7.setVisibility(View.VISIBLE);
        if (MainActivity.save.getPointMax() > 7)holder.line8.setVisibility(View.VISIBLE);

        // The row is matched to one of the actor's skills by id, which selects its icon. At level
        // 10 or higher, both buttons are hidden for that skill; any other skill shows them.
        holder.addButton.setVisibility(View.VISIBLE);
        holder.delButton.setVisibility(View.VISIBLE);
        if (MainActivity.save.getActor().flow.getId() == skill.getId()){
            holder.skillImage.setImageResource(R.drawable.skill_micro);
            if(MainActivity.save.getActor().flow.getLevel()  >= 10) {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.delButton.setVisibility(View.INVISIBLE);
            }
        }
        if (MainActivity.save.getActor().text.getId() == skill.getId()) {
            holder.skillImage.setImageResource(R.drawable.skill_write);
            if(MainActivity.save.getActor().text.getLevel()  >= 10) {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.delButton.setVisibility(View.INVISIBLE);
            }
        }
        if (MainActivity.save.getActor().music.getId() == skill.getId()) {
            holder.skillImage.setImageResource(R.drawable.skill_music);
            if(MainActivity.save.getActor().music.getLevel()  >= 10) {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.delButton.setVisibility(View.INVISIBLE);
            }
        }
        if (MainActivity.save.getActor().mastering2.getId() == skill.getId()){
            holder.skillImage.setImageResource(R.drawable.skill_mastering2);
            if(MainActivity.save.getActor().mastering2.getLevel()  >= 10) {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.delButton.setVisibility(View.INVISIBLE);
            }
        }
        if (MainActivity.save.getActor().mastering.getId() == skill.getId()){
            holder.skillImage.setImageResource(R.drawable.skill_mastering1);
            if(MainActivity.save.getActor().mastering.getLevel()  >= 10) {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.delButton.setVisibility(View.INVISIBLE);
            }
        }
        if (MainActivity.save.getActor().energy.getId() == skill.getId()){
            holder.skillImage.setImageResource(R.drawable.skill_energy);
            if(MainActivity.save.getActor().energy.getLevel()  >= 10) {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.delButton.setVisibility(View.INVISIBLE);
            }
        }
        // Primary progress is the percent of this level's experience earned; the 100L literal
        // makes the multiplication long, so with exp 250 and endEXP 1000 it computes 250*100/1000
        // = 25 without int range limits on large exp.
        holder.bar.setProgress((int)(skill.getExp()*100L/skill.getEndEXP()));
        // The secondary band adds the experience the assigned points would bring, each worth
        // getTrainingDaysPoints: exp 250, 2 points at 100 each and endEXP 1000 give
        // (250+200)*100/1000 = 45.
        holder.bar.setSecondaryProgress((int)((skill.getExp()+skill.lvlPoint*MainActivity.save.getTrainingDaysPoints())*100L/skill.getEndEXP()));

        // Listeners are replaced on every bind and capture this bind's skill and holder, so a
        // recycled row's buttons act on the skill now shown.
        holder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A point can be taken back only while this skill has one assigned. It returns to
                // the free pool, and both the adapter tally and SkillsActivity.pointCount drop by
                // one, each label being rewritten after its counter changes.
                if (skill.lvlPoint > 0){
                    point = point +1;
                    setTextOnView();
                    viewHolder.count = viewHolder.count -1;
                    SkillsActivity.pointCount = SkillsActivity.pointCount -1;
                    pointCount = pointCount - 1;
                    setTextButton();
                    // Only the actor's skill whose id equals the row's skill id changes; if no id
                    // matches, just the counters above move.
                    if (MainActivity.save.getActor().flow.getId() == skill.getId()){
                        MainActivity.save.getActor().flow.lvlPoint = MainActivity.save.getActor().flow.lvlPoint -1;
                    }
                    if (MainActivity.save.getActor().text.getId() == skill.getId()) {
                        MainActivity.save.getActor().text.lvlPoint = MainActivity.save.getActor().text.lvlPoint -1;
                    }
                    if (MainActivity.save.getActor().music.getId() == skill.getId()) {
                        MainActivity.save.getActor().music.lvlPoint = MainActivity.save.getActor().music.lvlPoint -1;
                    }
                    if (MainActivity.save.getActor().mastering2.getId() == skill.getId()){
                        MainActivity.save.getActor().mastering2.lvlPoint = MainActivity.save.getActor().mastering2.lvlPoint -1;
                    }
                    if (MainActivity.save.getActor().mastering.getId() == skill.getId()){
                        MainActivity.save.getActor().mastering.lvlPoint = MainActivity.save.getActor().mastering.lvlPoint -1;
                    }
                    if (MainActivity.save.getActor().energy.getId() == skill.getId()){
                        MainActivity.save.getActor().energy.lvlPoint = MainActivity.save.getActor().energy.lvlPoint -1;
                    }

                    // Segments from the new count upward are switched off: going from 3 to 2 turns
                    // segment 3 off and leaves 1 and 2 lit.
                    if (viewHolder.count < 8) viewHolder.line8.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 7) viewHolder.line7.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 6) viewHolder.line6.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 5) viewHolder.line5.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 4) viewHolder.line4.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 3) viewHolder.line3.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 2) viewHolder.line2.setImageResource(R.drawable.shape_skill_line_disable);
                    if (viewHolder.count < 1) viewHolder.line1.setImageResource(R.drawable.shape_skill_line_disable);

                    // The secondary band is recomputed from skill.lvlPoint with the same formula
                    // as in the bind.
                    viewHolder.bar.setSecondaryProgress((int)((skill.getExp()+ skill.lvlPoint*MainActivity.save.getTrainingDaysPoints())*100L/skill.getEndEXP()));
                }
            }
        });

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A point is added only if any are left and the row is below the save's cap: with
                // a cap of 4 and a count of 4, the click does nothing.
                if (point > 0 && viewHolder.count < MainActivity.save.getPointMax()){
                    point = point -1;
                    SkillsActivity.pointCount = SkillsActivity.pointCount + 1;
                    setTextOnView();
                    viewHolder.count = viewHolder.count +1;
                    pointCount = pointCount + 1;
                    setTextButton();

                    if (MainActivity.save.getActor().flow.getId() == skill.getId()){
                        MainActivity.save.getActor().flow.lvlPoint = MainActivity.save.getActor().flow.lvlPoint +1;
                    }
                    if (MainActivity.save.getActor().text.getId() == skill.getId()) {
                        MainActivity.save.getActor().text.lvlPoint = MainActivity.save.getActor().text.lvlPoint +1;
                    }
                    if (MainActivity.save.getActor().music.getId() == skill.getId()) {
                        MainActivity.save.getActor().music.lvlPoint = MainActivity.save.getActor().music.lvlPoint +1;
                    }
                    if (MainActivity.save.getActor().mastering2.getId() == skill.getId()){
                        MainActivity.save.getActor().mastering2.lvlPoint = MainActivity.save.getActor().mastering2.lvlPoint +1;
                    }
                    if (MainActivity.save.getActor().mastering.getId() == skill.getId()){
                        MainActivity.save.getActor().mastering.lvlPoint = MainActivity.save.getActor().mastering.lvlPoint +1;
                    }
                    if (MainActivity.save.getActor().energy.getId() == skill.getId()){
                        MainActivity.save.getActor().energy.lvlPoint = MainActivity.save.getActor().energy.lvlPoint +1;
                    }

                    // Lights every segment up to the new count, so going from 2 to 3 lights
                    // segment 3; segments above the count are left unchanged.
                    if (viewHolder.count > 0) viewHolder.line1.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 1) viewHolder.line2.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 2) viewHolder.line3.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 3) viewHolder.line4.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 4) viewHolder.line5.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 5) viewHolder.line6.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 6) viewHolder.line7.setImageResource(R.drawable.shape_skill_line_enable);
                    if (viewHolder.count > 7) viewHolder.line8.setImageResource(R.drawable.shape_skill_line_enable);

                    viewHolder.bar.setSecondaryProgress((int)((skill.getExp()+skill.lvlPoint*MainActivity.save.getTrainingDaysPoints())*100L/skill.getEndEXP()));
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views. count belongs to the row view, not to the skill; each bind
     * sets it from the skill shown.
     */
    private class ViewHolder{
        /**
         * The eight segment views in order; segment k stands for the k-th assigned point.
         */
        ImageView line1,line2,line3,line4,line5,line6,line7,line8;
        ImageButton delButton;
        ImageButton addButton;
        ImageView skillImage;
        TextView skillName;
        TextView skillLvl;
        ProgressBar bar;
        private int count =0;

        public ViewHolder(View v) {
            line1 = v.findViewById(R.id.skillLine1);
            line2 = v.findViewById(R.id.skillLine2);
            line3 = v.findViewById(R.id.skillLine3);
            line4 = v.findViewById(R.id.skillLine4);
            line5 = v.findViewById(R.id.skillLine5);
            line6 = v.findViewById(R.id.skillLine6);
            line7 = v.findViewById(R.id.skillLine7);
            line8 = v.findViewById(R.id.skillLine8);
            delButton = v.findViewById(R.id.delButtonSkillLine);
            addButton = v.findViewById(R.id.addButtonSkillLine);
            skillImage = v.findViewById(R.id.SkillImageView);
            skillName = v.findViewById(R.id.SkillNameView);
            skillLvl = v.findViewById(R.id.SkillLvl);
            bar = v.findViewById(R.id.SkillProgressBar);

        }
    }


    /**
     * Must be called before the list binds any row, since getView writes the remaining points into
     * this view.
     */
    public void setActivityTextView(TextView activityTextView){
        this.textView = activityTextView;
    }

    /**
     * Must be called before the list binds any row, since getView writes the button label into
     * this view.
     */
    public void setButtonTextView(TextView activityTextView){
        this.buttonText = activityTextView;

    }
}
